package com.lorlano.poweradapters.binding;

import android.view.View;

import com.lorlano.poweradapters.Container;
import com.lorlano.poweradapters.Holder;

/**
 * Shows {@code item} in {@code view}; the body of a {@link Binder} made by {@link Binder#create}.
 */
public interface BindViewFunction<T, V extends View> {
    void bindView(Container container, T item, V view, Holder holder);
}
