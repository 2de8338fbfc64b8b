/*
 * Interleaves divider rows with the rows of a wrapped adapter: an optional leading divider, an
 * optional divider between each pair of items, and an optional trailing divider. With no items, no
 * dividers are shown. totalFor, outerPosition and innerPosition derive the layout from the wrapped
 * count, which is cached while observed and read live otherwise. Changes from the wrapped adapter
 * are translated into outer ranges that include the dividers added or removed with the items. Each
 * divider's ViewFactory serves as its view type, so newView can create the divider directly.
 */
package com.lorlano.poweradapters;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The rows of another adapter with divider rows around and between them; see
 * {@link DividerAdapterBuilder}. Each divider's view factory is its view type.
 */
final class DividerAdapter extends PowerAdapter {

    private final PowerAdapter mAdapter;
    private final ViewFactory mLeading;
    private final ViewFactory mTrailing;
    private final ViewFactory mInner;
    /** While observed: the wrapped count as last reported. */
    private int mInnerCount;

    private final DataObserver mDataObserver = new DataObserver() {
        @Override
        public void onChanged() {
            mInnerCount = mAdapter.getItemCount();
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            int oldCount = mInnerCount;
            mInnerCount += itemCount;
            // The first items also bring every divider, so the whole new total is inserted at 0.
            if (oldCount == 0) {
                notifyItemRangeInserted(0, totalFor(mInnerCount));
            } else if (mInner == null) {
                // Without inner dividers, items sit one row apart and only the leading offset
                // applies.
                notifyItemRangeInserted(leading() + positionStart, itemCount);
            } else if (positionStart < oldCount) {
                // Each new item brings the divider that follows it.
                notifyItemRangeInserted(outerPosition(positionStart), itemCount * 2);
            } else {
                // Appended: each new item comes after a new divider.
                notifyItemRangeInserted(outerPosition(oldCount - 1) + 1, itemCount * 2);
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            int oldCount = mInnerCount;
            mInnerCount -= itemCount;
            // When the last items go, every row goes with them, dividers included.
            if (mInnerCount == 0) {
                notifyItemRangeRemoved(0, totalFor(oldCount));
            } else if (mInner == null) {
                notifyItemRangeRemoved(leading() + positionStart, itemCount);
            } else if (positionStart < mInnerCount) {
                // Items remain after the range: each removed item takes the divider that follows it.
                notifyItemRangeRemoved(outerPosition(positionStart), itemCount * 2);
            } else {
                // The tail was removed: each removed item takes the divider before it.
                notifyItemRangeRemoved(outerPosition(positionStart) - 1, itemCount * 2);
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            // The range runs from the first changed item to the last, covering the inner dividers
            // between them. With inner dividers, 3 changed items span (3 - 1) * 2 + 1 = 5 rows.
            int step = mInner == null ? 1 : 2;
            notifyItemRangeChanged(outerPosition(positionStart), (itemCount - 1) * step + 1, payload);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (mInner == null) {
                notifyItemRangeMoved(leading() + fromPosition, leading() + toPosition, itemCount);
            } else {
                // With inner dividers, the moved items and the dividers around them cannot be
                // expressed as one contiguous move, so a full change is sent.
                notifyDataSetChanged();
            }
        }
    };

    DividerAdapter(PowerAdapter adapter, ViewFactory leading, ViewFactory trailing, ViewFactory inner) {
        mAdapter = adapter;
        mLeading = leading;
        mTrailing = trailing;
        mInner = inner;
    }

    private int leading() {
        return mLeading == null ? 0 : 1;
    }

    private int innerCount() {
        return getObserverCount() > 0 ? mInnerCount : mAdapter.getItemCount();
    }

    /**
     * With leading, inner and trailing dividers and 3 items: 1 + 3 + 2 + 1 = 7 rows, laid out as
     * divider, item, divider, item, divider, item, divider.
     */
    private int totalFor(int innerCount) {
        if (innerCount == 0) {
            return 0;
        }
        return leading() + innerCount + (mInner == null ? 0 : innerCount - 1) + (mTrailing == null ? 0 : 1);
    }

    /** Position in this adapter of wrapped item {@code innerPosition}. */
    private int outerPosition(int innerPosition) {
        // With leading and inner dividers, item 2 is at 1 + 2 * 2 = 5.
        return leading() + innerPosition * (mInner == null ? 1 : 2);
    }

    /** The wrapped position shown at {@code position}, or -1 if a divider is shown there. */
    private int innerPosition(int position) {
        int count = innerCount();
        // The leading and trailing rows map to -1. With 3 items and all dividers, position 3 gives
        // offset 2, which is item 1, and position 4 gives offset 3, which is a divider.
        if (position < leading() || position >= totalFor(count) - (mTrailing == null ? 0 : 1)) {
            return -1;
        }
        int offset = position - leading();
        if (mInner == null) {
            return offset;
        }
        return offset % 2 == 0 ? offset / 2 : -1;
    }

    @Override
    public int getItemCount() {
        return totalFor(innerCount());
    }

    @Override
    public Object getItemViewType(int position) {
        int innerPosition = innerPosition(position);
        if (innerPosition >= 0) {
            return mAdapter.getItemViewType(innerPosition);
        }
        if (position < leading()) {
            return mLeading;
        }
        if (mTrailing != null && position == getItemCount() - 1) {
            return mTrailing;
        }
        return mInner;
    }

    @Override
    public View newView(ViewGroup parent, Object viewType) {
        // A view type equal to one of the divider factories is created by that factory. Any other
        // type goes to the wrapped adapter.
        if (viewType.equals(mLeading) || viewType.equals(mTrailing) || viewType.equals(mInner)) {
            return ((ViewFactory) viewType).create(parent);
        }
        return mAdapter.newView(parent, viewType);
    }

    @Override
    public void bindView(Container container, View view, final Holder holder, List<Object> payloads) {
        // Divider rows are not bound; their views come entirely from the factory.
        if (innerPosition(holder.getPosition()) < 0) {
            return;
        }
        mAdapter.bindView(container, view, new Holder() {
            @Override
            public int getPosition() {
                int position = holder.getPosition();
                // The position is translated on each call, so the wrapped adapter always reads the
                // holder's current row. Negative values pass through unchanged.
                return position < 0 ? position : innerPosition(position);
            }
        }, payloads);
    }

    @Override
    protected void onFirstObserverRegistered() {
        mAdapter.registerDataObserver(mDataObserver);
        // The count is cached once observed, since innerCount uses the cached value from then on.
        mInnerCount = mAdapter.getItemCount();
    }

    @Override
    protected void onLastObserverUnregistered() {
        mAdapter.unregisterDataObserver(mDataObserver);
    }
}
