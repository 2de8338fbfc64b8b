package au.com.sellaren.lib.util;

import org.joda.time.convert.DurationConverter;

/**
 * Duration converter for durations given as Strings.
 */
public class SellaRenDurationConverter implements DurationConverter {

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
}
