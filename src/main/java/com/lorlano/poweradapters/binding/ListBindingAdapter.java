package com.lorlano.poweradapters.binding;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a fixed list of items with a {@link Binder}. The list is copied, so later changes to it are not
 * shown.
 */
public final class ListBindingAdapter<T> extends BindingAdapter<T> {

    private final List<T> mItems;

    public ListBindingAdapter(Binder<? super T, ?> binder, List<? extends T> items) {
        super(binder);
        mItems = new ArrayList<>(items);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    protected T getItem(int position) {
        return mItems.get(position);
    }
}
