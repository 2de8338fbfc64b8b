/*
 * Presents a Data through the binder-driven BindingAdapter. Item count and items are read live
 * from the data, and every change the data reports is forwarded as the same notification on this
 * adapter. One DataObserver is attached to the data only between the adapter's first-observer and
 * last-observer hooks, so the data is watched, and its own first-observer hook runs, only while
 * something watches the adapter.
 */
package com.lorlano.poweradapters.data;

import com.lorlano.poweradapters.DataObserver;
import com.lorlano.poweradapters.binding.Binder;
import com.lorlano.poweradapters.binding.BindingAdapter;

import static com.lorlano.poweradapters.internal.Preconditions.checkNotNull;

/**
 * Shows the elements of a {@link Data} with a {@link Binder}. The data is observed (and so may load)
 * while this adapter is observed.
 */
public final class DataBindingAdapter<T> extends BindingAdapter<T> {

    private final Data<? extends T> mData;

    /**
     * A single instance, so the object passed to unregisterDataObserver is the same one that was
     * registered.
     */
    private final DataObserver mDataObserver = new DataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyItemRangeMoved(fromPosition, toPosition, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }
    };

    public DataBindingAdapter(Binder<? super T, ?> binder, Data<? extends T> data) {
        super(binder);
        mData = checkNotNull(data, "data");
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    protected T getItem(int position) {
        return mData.get(position);
    }

    @Override
    protected void onFirstObserverRegistered() {
        // Registering here can start the data loading, through its onFirstDataObserverRegistered
        // hook.
        mData.registerDataObserver(mDataObserver);
    }

    @Override
    protected void onLastObserverUnregistered() {
        mData.unregisterDataObserver(mDataObserver);
    }
}
