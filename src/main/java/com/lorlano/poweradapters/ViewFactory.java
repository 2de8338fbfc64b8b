package com.lorlano.poweradapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * Creates a view to be shown in a {@code parent} container.
 */
public interface ViewFactory {

    /**
     * Creates a new view. It must not be attached to {@code parent}.
     */
    View create(ViewGroup parent);
}
