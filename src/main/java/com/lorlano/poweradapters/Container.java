package com.lorlano.poweradapters;

import android.view.ViewGroup;

/**
 * The view container (for example a RecyclerView) that shows an adapter's items. Passed to
 * {@link PowerAdapter#bindView}.
 */
public abstract class Container {

    /**
     * Scrolls the container so its first item is shown.
     */
    public abstract void scrollToStart();

    /**
     * The view group that holds the item views.
     */
    public abstract ViewGroup getViewGroup();
}
