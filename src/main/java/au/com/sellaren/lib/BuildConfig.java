package au.com.sellaren.lib;

public final class BuildConfig {

	public static final boolean SHOW_SAFETY_TUTORIAL = Boolean.parseBoolean("true");
	public static final boolean OPEN_ACCESS = Boolean.parseBoolean("false");
}
