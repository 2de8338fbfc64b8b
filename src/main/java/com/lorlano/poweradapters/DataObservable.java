/*
 * Holds the data observers of an adapter or data set and fans each change notification out to
 * them. register and unregister report the 0-to-1 and 1-to-0 transitions, so the owner can start
 * or stop watching its own sources. The list is copy-on-write, so each loop runs over a snapshot
 * and an observer may unregister while it is being notified.
 */
package com.lorlano.poweradapters;

import java.util.concurrent.CopyOnWriteArrayList;

import static com.lorlano.poweradapters.internal.Preconditions.checkNotNull;

/**
 * The data observers of an adapter or a data set, and the change notifications sent to them.
 * Empty ranges are not reported.
 */
public final class DataObservable {
    private final CopyOnWriteArrayList<DataObserver> mObservers = new CopyOnWriteArrayList<>();

    /** Adds the observer; true when it is the first. */
    public boolean register(DataObserver dataObserver) {
        // addIfAbsent makes a duplicate registration a no-op that returns false. A null observer
        // throws through checkNotNull.
        return mObservers.addIfAbsent(checkNotNull(dataObserver, "dataObserver")) && mObservers.size() == 1;
    }

    /** Removes the observer; true when it was the last. */
    public boolean unregister(DataObserver dataObserver) {
        // Removing an observer that is not registered returns false and never reports the last one
        // gone.
        return mObservers.remove(checkNotNull(dataObserver, "dataObserver")) && mObservers.isEmpty();
    }

    public int size() {
        return mObservers.size();
    }

    public void notifyDataSetChanged() {
        for (DataObserver observer : mObservers) {
            observer.onChanged();
        }
    }

    public void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
        // A count of zero or less sends nothing. Callers can therefore pass computed ranges, such
        // as the difference of two equal counts, without checking them.
        if (itemCount <= 0) {
            return;
        }
        for (DataObserver observer : mObservers) {
            observer.onItemRangeChanged(positionStart, itemCount, payload);
        }
    }

    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        if (itemCount <= 0) {
            return;
        }
        for (DataObserver observer : mObservers) {
            observer.onItemRangeInserted(positionStart, itemCount);
        }
    }

    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        if (itemCount <= 0) {
            return;
        }
        for (DataObserver observer : mObservers) {
            observer.onItemRangeRemoved(positionStart, itemCount);
        }
    }

    public void notifyItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        if (itemCount <= 0) {
            return;
        }
        for (DataObserver observer : mObservers) {
            observer.onItemRangeMoved(fromPosition, toPosition, itemCount);
        }
    }
}
