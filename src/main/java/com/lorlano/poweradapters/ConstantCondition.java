package com.lorlano.poweradapters;

/**
 * A {@link Condition} that always returns the same value.
 */
final class ConstantCondition extends Condition {

    /**
     * Returned value.
     */
    private final boolean mValue;

    /**
     * Creates a new condition that always returns the given value.
     * @param value Value to return.
     */
    ConstantCondition(boolean value) {
        mValue = value;
    }

    @Override
    public boolean eval() {
        return mValue;
    }

    /**
     * The value never changes, so observers are never notified and need not be stored.
     */
    @Override
    public void registerObserver(Observer observer) {
    }

    @Override
    public void unregisterObserver(Observer observer) {
    }

}
