/*
 * Wraps an adapter so that its items appear only while a Condition evaluates true. While observed,
 * it listens to both the wrapped adapter and the condition, caching the wrapped count and the last
 * condition value. A flip of the condition is reported as inserting or removing all wrapped rows,
 * and wrapped changes are forwarded only while visible. Positions pass through unchanged because
 * the wrapped items always start at 0. Without observers, getItemCount reads both sources
 * directly.
 */
package com.lorlano.poweradapters;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Shows the wrapped adapter's items only while a {@link Condition} is true. The condition is watched
 * only while this adapter is observed.
 */
final class ConditionalAdapter extends PowerAdapter {

    private final PowerAdapter mAdapter;
    private final Condition mCondition;

    /** While observed: the condition's value and the wrapped count, as last reported. */
    private boolean mVisible;
    private int mInnerCount;

    private final Condition.Observer mConditionObserver = new Condition.Observer() {
        @Override
        public void onChanged() {
            boolean visible = mCondition.eval();
            // Condition observers only learn that the value may have changed, so a repeated value
            // sends nothing.
            if (visible == mVisible) {
                return;
            }
            mVisible = visible;
            if (visible) {
                // mInnerCount is kept current while hidden, so a hidden adapter with 5 items
                // becomes visible as an insert of 5 rows at 0.
                notifyItemRangeInserted(0, mInnerCount);
            } else {
                notifyItemRangeRemoved(0, mInnerCount);
            }
        }
    };

    private final DataObserver mDataObserver = new DataObserver() {
        @Override
        public void onChanged() {
            // The count is updated even while hidden, so the next condition flip reports the right
            // range.
            int oldCount = mInnerCount;
            mInnerCount = mAdapter.getItemCount();
            if (!mVisible) {
                return;
            }
            // With the same count, rows may have changed anywhere, so a full change is passed on.
            // From 4 to 6 items, rows 0 to 3 are reported changed and 2 rows inserted at 4. From 6
            // to 4, rows 0 to 3 are reported changed and 2 rows removed at 4.
            if (oldCount == mInnerCount) {
                notifyDataSetChanged();
            } else {
                notifyItemRangeChanged(0, Math.min(oldCount, mInnerCount), null);
                if (mInnerCount > oldCount) {
                    notifyItemRangeInserted(oldCount, mInnerCount - oldCount);
                } else {
                    notifyItemRangeRemoved(mInnerCount, oldCount - mInnerCount);
                }
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // The count changes even while hidden, for the same reason as in onChanged.
            mInnerCount += itemCount;
            if (mVisible) {
                notifyItemRangeInserted(positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if (mVisible) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (mVisible) {
                notifyItemRangeMoved(fromPosition, toPosition, itemCount);
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mInnerCount -= itemCount;
            if (mVisible) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }
        }
    };

    ConditionalAdapter(PowerAdapter adapter, Condition condition) {
        mAdapter = adapter;
        mCondition = condition;
    }

    @Override
    public int getItemCount() {
        // The cached state is used only while observed, because only then do the observers keep it
        // current.
        if (getObserverCount() > 0) {
            return mVisible ? mInnerCount : 0;
        }
        return mCondition.eval() ? mAdapter.getItemCount() : 0;
    }

    @Override
    public Object getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }

    @Override
    public View newView(ViewGroup parent, Object viewType) {
        return mAdapter.newView(parent, viewType);
    }

    @Override
    public void bindView(Container container, View view, Holder holder, List<Object> payloads) {
        mAdapter.bindView(container, view, holder, payloads);
    }

    @Override
    public boolean hasStableIds() {
        return mAdapter.hasStableIds();
    }

    @Override
    public long getItemId(int position) {
        return mAdapter.getItemId(position);
    }

    @Override
    protected void onFirstObserverRegistered() {
        // Each source is registered before its value is read, so a change after the read is still
        // delivered to the observers.
        mAdapter.registerDataObserver(mDataObserver);
        mInnerCount = mAdapter.getItemCount();
        mCondition.registerObserver(mConditionObserver);
        mVisible = mCondition.eval();
    }

    @Override
    protected void onLastObserverUnregistered() {
        mCondition.unregisterObserver(mConditionObserver);
        mAdapter.unregisterDataObserver(mDataObserver);
    }
}
