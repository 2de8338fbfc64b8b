/*
 * Every item reports the one binder as its view type, so newView ignores the type it is given and
 * asks the binder, while bindView looks up the item at the holder's current position before
 * handing it to the binder.
 */
package com.lorlano.poweradapters.binding;

import android.view.View;
import android.view.ViewGroup;

import com.lorlano.poweradapters.Container;
import com.lorlano.poweradapters.Holder;
import com.lorlano.poweradapters.PowerAdapter;

import java.util.List;

import static com.lorlano.poweradapters.internal.Preconditions.checkNotNull;

/**
 * An adapter that shows each item with one {@link Binder}; subclasses say where the items come from.
 */
public abstract class BindingAdapter<T> extends PowerAdapter {

    private final Binder<? super T, ?> mBinder;

    protected BindingAdapter(Binder<? super T, ?> binder) {
        // A null binder is refused here, so later calls use it without checking.
        mBinder = checkNotNull(binder, "binder");
    }

    /** The item at {@code position}. */
    protected abstract T getItem(int position);

    @Override
    public Object getItemViewType(int position) {
        return mBinder;
    }

    @Override
    public View newView(ViewGroup parent, Object viewType) {
        return mBinder.newView(parent);
    }

    /**
     * The binder's view type parameter is not known here, so the view is passed on unchecked.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void bindView(Container container, View view, Holder holder, List<Object> payloads) {
        ((Binder<T, View>) mBinder).bindView(container, getItem(holder.getPosition()), view, holder, payloads);
    }
}
