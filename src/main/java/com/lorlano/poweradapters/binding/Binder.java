package com.lorlano.poweradapters.binding;

import android.view.View;
import android.view.ViewGroup;

import com.lorlano.poweradapters.Container;
import com.lorlano.poweradapters.Holder;
import com.lorlano.poweradapters.ViewFactories;
import com.lorlano.poweradapters.ViewFactory;

import java.util.List;

import static com.lorlano.poweradapters.internal.Preconditions.checkNotNull;

/**
 * Creates views for items of type {@code T} and shows items in them. The binder itself is the view type
 * of its items, so views are reused only among items of the same binder.
 */
public abstract class Binder<T, V extends View> {

    /** Creates a view, not attached to {@code parent}. */
    public abstract View newView(ViewGroup parent);

    /**
     * Shows {@code t} in {@code v}.
     * @param payloads Partial-change payloads, empty for a full bind.
     */
    public abstract void bindView(Container container, T t, V v, Holder holder, List<Object> payloads);

    /** A binder that inflates {@code layoutResource} and binds with {@code bindViewFunction}. */
    public static <T, V extends View> Binder<T, V> create(int layoutResource,
                                                         final BindViewFunction<T, V> bindViewFunction) {
        checkNotNull(bindViewFunction, "bindViewFunction");
        final ViewFactory viewFactory = ViewFactories.asViewFactory(layoutResource);
        return new Binder<T, V>() {
            @Override
            public View newView(ViewGroup parent) {
                return viewFactory.create(parent);
            }

            @Override
            public void bindView(Container container, T t, V v, Holder holder, List<Object> payloads) {
                bindViewFunction.bindView(container, t, v, holder);
            }
        };
    }
}
