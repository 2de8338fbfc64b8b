package com.lorlano.poweradapters;

import java.util.ArrayList;

/**
 * A boolean value that can change over time and tells its observers when it does. Subclasses learn when
 * they start and stop being observed, so they need to watch their own sources only in between.
 */
public abstract class Condition {

    private final ArrayList<Observer> mObservers = new ArrayList<>();

    /**
     * The current value.
     */
    public abstract boolean eval();

    public void registerObserver(Observer observer) {
        if (mObservers.contains(observer)) {
            return;
        }
        mObservers.add(observer);
        if (mObservers.size() == 1) {
            onFirstObserverRegistered();
        }
    }

    public void unregisterObserver(Observer observer) {
        if (mObservers.remove(observer) && mObservers.isEmpty()) {
            onLastObserverUnregistered();
        }
    }

    /**
     * Called when the number of observers goes from 0 to 1.
     */
    protected void onFirstObserverRegistered() {
    }

    /**
     * Called when the number of observers goes from 1 to 0.
     */
    protected void onLastObserverUnregistered() {
    }

    /**
     * Tells every observer that the value may have changed.
     */
    protected final void notifyChanged() {
        // A snapshot, so observers may unregister while being told.
        for (Observer observer : new ArrayList<>(mObservers)) {
            observer.onChanged();
        }
    }

    /**
     * A condition that is true exactly when {@code condition} is false.
     */
    public static Condition not(final Condition condition) {
        return new Condition() {

            private final Observer mObserver = new Observer() {
                @Override
                public void onChanged() {
                    notifyChanged();
                }
            };

            @Override
            public boolean eval() {
                return !condition.eval();
            }

            @Override
            protected void onFirstObserverRegistered() {
                condition.registerObserver(mObserver);
            }

            @Override
            protected void onLastObserverUnregistered() {
                condition.unregisterObserver(mObserver);
            }
        };
    }

    /**
     * Receives change notifications from a {@link Condition}.
     */
    public interface Observer {
        void onChanged();
    }
}
