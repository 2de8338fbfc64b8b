/*
 * Null-tolerant emptiness checks for arrays and strings.
 */
package au.com.sellaren.lib.util;

public final class ObjectUtils {

    public static <T> boolean isNullOrEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Whitespace-only strings such as "   " also count as empty, because trim strips characters up
     * to U+0020.
     */
    public static boolean isNullOrWhiteSpace(String value) {
        return value == null || value.trim().isEmpty();
    }
}
