package au.com.sellaren.lib.util;

import org.joda.time.convert.DurationConverter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Duration converter for durations given as Strings.
 */
public class SellaRenDurationConverter implements DurationConverter {

    /**
     * The server's time span form, [-][d.]hh:mm:ss[.fffffff], for example "1.02:03:04.5".
     */
    private static final Pattern TIME_SPAN = Pattern.compile("(-)?(?:(\\d+)\\.)?(\\d+):(\\d+):(\\d+)(?:\\.(\\d+))?");

    /**
     * Package-private, so outside this package instances come only through the factory.
     */
    SellaRenDurationConverter() {}

    @Override
    public Class<?> getSupportedType() {
        // Joda's converter lookup matches this type against the input's class, so only String
        // inputs are routed here.
        return String.class;
    }

    @Override
    public long getDurationMillis(Object object) {
        Matcher m = TIME_SPAN.matcher(((String) object).trim());
        if (!m.matches()) {
            throw new IllegalArgumentException("Invalid time span: " + object);
        }
        long seconds = (m.group(2) == null ? 0 : Long.parseLong(m.group(2))) * 86400
                + Long.parseLong(m.group(3)) * 3600 + Long.parseLong(m.group(4)) * 60 + Long.parseLong(m.group(5));
        // The fraction has up to seven digits (ticks); only its first three give milliseconds.
        long millis = m.group(6) == null ? 0 : Long.parseLong((m.group(6) + "00").substring(0, 3));
        long total = seconds * 1000 + millis;
        return m.group(1) == null ? total : -total;
    }
}
