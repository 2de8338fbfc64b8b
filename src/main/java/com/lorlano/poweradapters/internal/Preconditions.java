package com.lorlano.poweradapters.internal;

/**
 * Argument checks shared by the adapters.
 */
public final class Preconditions {

    private Preconditions() {
    }

    /**
     * Returns {@code value}, or throws a {@link NullPointerException} naming the argument if it is null.
     * @param value Value to check.
     * @param name Name of the argument, used in the exception message.
     */
    public static <T> T checkNotNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " cannot be null");
        }
        return value;
    }
}
