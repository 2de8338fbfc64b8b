/*
 * Presents several adapters as one list, placing their items end to end in the given order. Each
 * adapter is wrapped in a Part. While this adapter has observers, each Part listens to its adapter
 * and keeps its count as last reported. Position lookups then use those cached counts, and each
 * forwarded change is shifted by the total count of the parts before it. Without observers the
 * counts are read live. getItemViewType records which adapter produced each view type so that
 * newView can route creation to it.
 */
package com.lorlano.poweradapters;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static com.lorlano.poweradapters.internal.Preconditions.checkNotNull;

/**
 * The items of several adapters one after the other. While observed it keeps each part's count as
 * last reported, so forwarded notifications carry offsets that agree with what observers have seen.
 */
final class ConcatAdapter extends PowerAdapter {

    /**
     * The list order is the item order, and offsets are sums over this list.
     */
    private final List<Part> mParts = new ArrayList<>();
    /** Which part made each view type, so {@link #newView} can ask it. */
    private final HashMap<Object, PowerAdapter> mViewTypeAdapters = new HashMap<>();

    ConcatAdapter(List<PowerAdapter> adapters) {
        for (PowerAdapter adapter : adapters) {
            // A null adapter fails here through checkNotNull.
            mParts.add(new Part(checkNotNull(adapter, "adapter")));
        }
    }

    private boolean isObserved() {
        return getObserverCount() > 0;
    }

    /**
     * Cached counts are filled in onFirstObserverRegistered and kept in step by the Part
     * observers, so they are used only while observed.
     */
    private int countOf(Part part) {
        return isObserved() ? part.mCount : part.mAdapter.getItemCount();
    }

    /**
     * The sum of the earlier parts' counts. With parts of 3, 0 and 5 items, the third part's
     * offset is 3.
     */
    private int offsetOf(Part part) {
        int offset = 0;
        for (Part p : mParts) {
            if (p == part) {
                break;
            }
            offset += countOf(p);
        }
        return offset;
    }

    /** The part holding {@code position}; {@code offsetOut[0]} receives the part's first position. */
    private Part partAt(int position, int[] offsetOut) {
        int offset = 0;
        for (Part part : mParts) {
            int count = countOf(part);
            // With parts of 3 and 5 items, position 4 fails 4 < 3 and then passes 4 < 8, giving
            // the second part with offset 3. An empty part never matches, and a position at or
            // past the total throws below.
            if (position < offset + count) {
                offsetOut[0] = offset;
                return part;
            }
            offset += count;
        }
        throw new IndexOutOfBoundsException("position " + position + ", count " + offset);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Part part : mParts) {
            count += countOf(part);
        }
        return count;
    }

    @Override
    public Object getItemViewType(int position) {
        int[] offset = new int[1];
        Part part = partAt(position, offset);
        Object viewType = part.mAdapter.getItemViewType(position - offset[0]);
        // Parts that return equal view types overwrite each other here, and newView then asks the
        // last part that reported that type.
        mViewTypeAdapters.put(viewType, part.mAdapter);
        return viewType;
    }

    @Override
    public View newView(ViewGroup parent, Object viewType) {
        PowerAdapter adapter = mViewTypeAdapters.get(viewType);
        if (adapter == null) {
            // Reached for a view type that getItemViewType never returned.
            throw new IllegalStateException("Unknown view type " + viewType);
        }
        return adapter.newView(parent, viewType);
    }

    @Override
    public void bindView(Container container, View view, Holder holder, List<Object> payloads) {
        int[] offset = new int[1];
        Part part = partAt(holder.getPosition(), offset);
        part.mAdapter.bindView(container, view, new OffsetHolder(holder, offset[0]), payloads);
    }

    @Override
    public boolean hasStableIds() {
        // Ids are stable only if every part's ids are stable. With no parts the result is true.
        for (Part part : mParts) {
            if (!part.mAdapter.hasStableIds()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public long getItemId(int position) {
        int[] offset = new int[1];
        Part part = partAt(position, offset);
        return part.mAdapter.getItemId(position - offset[0]);
    }

    @Override
    protected void onFirstObserverRegistered() {
        for (Part part : mParts) {
            part.mAdapter.registerDataObserver(part);
            // The count is cached once this part starts listening; before this, countOf read it
            // live.
            part.mCount = part.mAdapter.getItemCount();
        }
    }

    @Override
    protected void onLastObserverUnregistered() {
        for (Part part : mParts) {
            part.mAdapter.unregisterDataObserver(part);
        }
    }

    /** One adapter of the concatenation, with its count as last reported. */
    private final class Part implements DataObserver {

        final PowerAdapter mAdapter;
        int mCount;

        Part(PowerAdapter adapter) {
            mAdapter = adapter;
        }

        /**
         * onChanged carries no detail, so the part compares its old and new counts.
         */
        @Override
        public void onChanged() {
            int offset = offsetOf(this);
            int oldCount = mCount;
            mCount = mAdapter.getItemCount();
            // When this is the only part, its rows are the whole list, so a full change is passed
            // on.
            if (offset == 0 && mParts.size() == 1) {
                notifyDataSetChanged();
                return;
            }
            // Only this part's rows are affected.
            int common = Math.min(oldCount, mCount);
            // Example: offset 3, old count 4, new count 6. Rows 3 to 6 are reported changed, then
            // 2 rows inserted at 7. Shrinking from 6 to 4 instead reports 2 rows removed at 7.
            notifyItemRangeChanged(offset, common, null);
            if (mCount > oldCount) {
                notifyItemRangeInserted(offset + oldCount, mCount - oldCount);
            } else {
                notifyItemRangeRemoved(offset + mCount, oldCount - mCount);
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(offsetOf(this) + positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // The cached count follows each insert and removal, so later position lookups agree
            // with what observers have been told.
            mCount += itemCount;
            notifyItemRangeInserted(offsetOf(this) + positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Both ends get the same offset, since the wrapped adapter reports moves within its
            // own positions.
            int offset = offsetOf(this);
            notifyItemRangeMoved(offset + fromPosition, offset + toPosition, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mCount -= itemCount;
            notifyItemRangeRemoved(offsetOf(this) + positionStart, itemCount);
        }
    }
}
