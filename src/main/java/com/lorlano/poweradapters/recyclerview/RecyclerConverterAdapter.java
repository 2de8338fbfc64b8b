/*
 * Exposes a PowerAdapter as a RecyclerView.Adapter. Counts, ids, view creation and binding are
 * delegated, while the power adapter's object view types are translated to the ints RecyclerView
 * needs. The power adapter is observed only while this adapter has AdapterDataObservers, and its
 * notifications are relayed as RecyclerView ones. The RecyclerView from onAttachedToRecyclerView
 * is kept so the Container handed to bindView can scroll it or return it.
 */
package com.lorlano.poweradapters.recyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlano.poweradapters.Container;
import com.lorlano.poweradapters.DataObserver;
import com.lorlano.poweradapters.Holder;
import com.lorlano.poweradapters.PowerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * See {@link RecyclerPowerAdapters#toRecyclerAdapter}. Object view types are numbered in the order they
 * are first seen.
 */
final class RecyclerConverterAdapter extends RecyclerView.Adapter<RecyclerConverterAdapter.ViewHolder> {

    private final PowerAdapter mPowerAdapter;
    /**
     * Paired with mViewTypes as a two-way mapping: this map gives the number for a type, and the
     * list index gives the type for a number. Neither is ever cleared, so numbers stay fixed for
     * the adapter's life.
     */
    private final HashMap<Object, Integer> mViewTypeNumbers = new HashMap<>();
    private final ArrayList<Object> mViewTypes = new ArrayList<>();
    /**
     * Counted here, by the overridden register and unregister methods, to catch the 0-to-1 and
     * 1-to-0 transitions.
     */
    private int mObserverCount;
    private RecyclerView mRecyclerView;

    private final Container mContainer = new Container() {
        @Override
        public void scrollToStart() {
            // Before attachment or after detachment there is no view, so scrolling does nothing
            // and getViewGroup returns null.
            if (mRecyclerView != null) {
                mRecyclerView.scrollToPosition(0);
            }
        }

        @Override
        public ViewGroup getViewGroup() {
            return mRecyclerView;
        }
    };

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
            if (itemCount == 1) {
                notifyItemMoved(fromPosition, toPosition);
            } else {
                // RecyclerView moves one item at a time.
                notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }
    };

    RecyclerConverterAdapter(PowerAdapter powerAdapter) {
        mPowerAdapter = powerAdapter;
        // Set in the constructor because RecyclerView rejects setHasStableIds once the adapter has
        // observers.
        setHasStableIds(powerAdapter.hasStableIds());
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        if (++mObserverCount == 1) {
            mPowerAdapter.registerDataObserver(mDataObserver);
        }
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        if (--mObserverCount == 0) {
            mPowerAdapter.unregisterDataObserver(mDataObserver);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Only the stored view is forgotten, so a late detach from an older RecyclerView keeps a
        // newer one.
        if (mRecyclerView == recyclerView) {
            mRecyclerView = null;
        }
    }

    @Override
    public int getItemCount() {
        return mPowerAdapter.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        return mPowerAdapter.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        Object viewType = mPowerAdapter.getItemViewType(position);
        Integer number = mViewTypeNumbers.get(viewType);
        if (number == null) {
            // Example: types A, B, A at positions 0, 1, 2 give 0, 1, 0, with A and B stored at
            // list indexes 0 and 1.
            number = mViewTypes.size();
            mViewTypes.add(viewType);
            mViewTypeNumbers.put(viewType, number);
        }
        return number;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The int came from getItemViewType, so it indexes an entry already in mViewTypes.
        return new ViewHolder(mPowerAdapter.newView(parent, mViewTypes.get(viewType)));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Routing the full bind through the payload overload with an empty list makes both paths
        // record mBoundPosition.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        holder.mBoundPosition = position;
        mPowerAdapter.bindView(mContainer, holder.itemView, holder.mHolder, payloads);
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {

        int mBoundPosition;

        /** The item's current position; the bound one while RecyclerView has none to give. */
        final Holder mHolder = new Holder() {
            @Override
            public int getPosition() {
                // getBindingAdapterPosition gives NO_POSITION while the holder has no current
                // position, for example after its item was removed. In that case the position from
                // the last bind is returned.
                int position = getBindingAdapterPosition();
                return position == RecyclerView.NO_POSITION ? mBoundPosition : position;
            }
        };

        ViewHolder(android.view.View itemView) {
            super(itemView);
        }
    }
}
