package com.lorlano.poweradapters.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorlano.poweradapters.Container;
import com.lorlano.poweradapters.Holder;

import java.util.List;

/**
 * A {@link Binder} that inflates a layout, makes a {@link ViewHolder} for each new view (kept as the view's
 * tag) and binds through it.
 */
public abstract class ViewHolderBinder<T, H extends ViewHolder> extends Binder<T, View> {

    private final int mLayoutResource;

    protected ViewHolderBinder(int layoutResource) {
        mLayoutResource = layoutResource;
    }

    @Override
    public final View newView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResource, parent, false);
        view.setTag(newViewHolder(view));
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void bindView(Container container, T t, View v, Holder holder, List<Object> payloads) {
        bindViewHolder(container, t, (H) v.getTag(), holder, payloads);
    }

    /** Makes the view holder of a newly inflated {@code v}. */
    protected abstract H newViewHolder(View v);

    /**
     * Shows {@code t} through {@code viewHolder}.
     * @param payloads Partial-change payloads, empty for a full bind.
     */
    protected abstract void bindViewHolder(Container container, T t, H viewHolder, Holder holder,
                                           List<Object> payloads);
}
