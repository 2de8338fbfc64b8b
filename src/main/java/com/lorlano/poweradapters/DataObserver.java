package com.lorlano.poweradapters;

/**
 * Observer for changes in list models.
 */
public interface DataObserver {

    /**
     * A range of items has been inserted.
     * @param positionStart Index of the first inserted item.
     * @param itemCount Number of items inserted.
     */
    void onItemRangeInserted(int positionStart, int itemCount);

    /**
     * The model has been changed. All information should be refreshed.
     */
    void onChanged();

    /**
     * A range of items has changed.
     * @param positionStart Index of the first affected item.
     * @param itemCount Number of affected items.
     * @param payload Optional payload, may be {@code null}.
     */
    void onItemRangeChanged(int positionStart, int itemCount, Object payload);

    /**
     * A contiguous range of items has been moved to a different position in the list.
     * @param fromPosition Starting position of moved range.
     * @param toPosition Target destination.
     * @param itemCount Number of items moved.
     */
    void onItemRangeMoved(int fromPosition, int toPosition, int itemCount);

    /**
     * A range of items has been removed.
     * @param positionStart Index of the first removed item.
     * @param itemCount Number of items removed.
     */
    void onItemRangeRemoved(int positionStart, int itemCount);

}
