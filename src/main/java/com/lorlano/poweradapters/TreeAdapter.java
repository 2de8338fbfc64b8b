package com.lorlano.poweradapters;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static com.lorlano.poweradapters.internal.Preconditions.checkNotNull;

/**
 * Shows the rows of a root adapter, each expanded row followed by the rows of its child adapter. Child
 * adapters come from a {@link ChildAdapterSupplier}, asked with the root position when the row expands.
 * <p>
 * While observed, the tree keeps one entry per root row with its child's count as last reported, so its
 * notifications agree with each other. A child adapter is made again when its root row changes.
 */
public class TreeAdapter extends PowerAdapter {

    private final PowerAdapter mRootAdapter;
    private final ChildAdapterSupplier mChildAdapterSupplier;
    private final ArrayList<Entry> mEntries = new ArrayList<>();
    /** Which adapter made each view type, so {@link #newView} can ask it. */
    private final HashMap<Object, PowerAdapter> mViewTypeAdapters = new HashMap<>();
    private boolean mAutoExpand;

    private final DataObserver mRootObserver = new DataObserver() {
        @Override
        public void onChanged() {
            rebuildEntries();
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            int outerStart = outerPosition(positionStart);
            int outerCount = 0;
            for (int i = positionStart; i < positionStart + itemCount; i++) {
                Entry entry = new Entry();
                mEntries.add(i, entry);
                if (mAutoExpand) {
                    entry.expand(i);
                }
                outerCount += 1 + entry.mChildCount;
            }
            notifyItemRangeInserted(outerStart, outerCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            int outerStart = outerPosition(positionStart);
            int outerCount = 0;
            for (int i = 0; i < itemCount; i++) {
                Entry entry = mEntries.remove(positionStart);
                outerCount += 1 + entry.mChildCount;
                entry.collapse();
            }
            notifyItemRangeRemoved(outerStart, outerCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (int i = positionStart; i < positionStart + itemCount; i++) {
                int outer = outerPosition(i);
                notifyItemRangeChanged(outer, 1, payload);
                Entry entry = mEntries.get(i);
                if (entry.mChild != null) {
                    // The child was made for the old item: replace it.
                    int oldChildCount = entry.mChildCount;
                    entry.collapse();
                    notifyItemRangeRemoved(outer + 1, oldChildCount);
                    entry.expand(i);
                    notifyItemRangeInserted(outer + 1, entry.mChildCount);
                }
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            rebuildEntries();
            notifyDataSetChanged();
        }
    };

    public TreeAdapter(PowerAdapter rootAdapter, ChildAdapterSupplier childAdapterSupplier) {
        mRootAdapter = checkNotNull(rootAdapter, "rootAdapter");
        mChildAdapterSupplier = checkNotNull(childAdapterSupplier, "childAdapterSupplier");
    }

    /**
     * Whether every root row is expanded. Turning it on expands the rows already present.
     */
    public void setAutoExpand(boolean autoExpand) {
        mAutoExpand = autoExpand;
        if (autoExpand && isObserved()) {
            for (int i = 0; i < mEntries.size(); i++) {
                Entry entry = mEntries.get(i);
                if (entry.mChild == null) {
                    entry.expand(i);
                    notifyItemRangeInserted(outerPosition(i) + 1, entry.mChildCount);
                }
            }
        }
    }

    private boolean isObserved() {
        return getObserverCount() > 0;
    }

    /** The entries as they stand; unobserved, they are made afresh, as nothing keeps them current. */
    private List<Entry> entries() {
        if (isObserved()) {
            return mEntries;
        }
        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < mRootAdapter.getItemCount(); i++) {
            Entry entry = new Entry();
            if (mAutoExpand) {
                entry.mChild = mChildAdapterSupplier.get(i);
                entry.mChildCount = entry.mChild.getItemCount();
            }
            entries.add(entry);
        }
        return entries;
    }

    private void rebuildEntries() {
        for (Entry entry : mEntries) {
            entry.collapse();
        }
        mEntries.clear();
        mViewTypeAdapters.clear();
        int count = mRootAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            Entry entry = new Entry();
            mEntries.add(entry);
            if (mAutoExpand) {
                entry.expand(i);
            }
        }
    }

    /** Position in this adapter of root row {@code rootPosition}. */
    private int outerPosition(int rootPosition) {
        int position = 0;
        for (int i = 0; i < rootPosition; i++) {
            position += 1 + mEntries.get(i).mChildCount;
        }
        return position;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Entry entry : entries()) {
            count += 1 + entry.mChildCount;
        }
        return count;
    }

    /**
     * Finds the adapter showing {@code position}: the root adapter, or a child adapter. {@code out[0]}
     * receives the position within that adapter and {@code out[1]} the position in this adapter of a
     * child adapter's first row (for the root adapter, of the row itself).
     */
    private PowerAdapter locate(int position, int[] out) {
        List<Entry> entries = entries();
        int offset = 0;
        for (int i = 0; i < entries.size(); i++) {
            Entry entry = entries.get(i);
            if (position == offset) {
                out[0] = i;
                out[1] = offset;
                return mRootAdapter;
            }
            if (position <= offset + entry.mChildCount) {
                out[0] = position - offset - 1;
                out[1] = offset + 1;
                return entry.mChild;
            }
            offset += 1 + entry.mChildCount;
        }
        throw new IndexOutOfBoundsException("position " + position + ", count " + offset);
    }

    @Override
    public Object getItemViewType(int position) {
        int[] out = new int[2];
        PowerAdapter adapter = locate(position, out);
        Object viewType = adapter.getItemViewType(out[0]);
        mViewTypeAdapters.put(viewType, adapter);
        return viewType;
    }

    @Override
    public View newView(ViewGroup parent, Object viewType) {
        PowerAdapter adapter = mViewTypeAdapters.get(viewType);
        if (adapter == null) {
            throw new IllegalStateException("Unknown view type " + viewType);
        }
        return adapter.newView(parent, viewType);
    }

    @Override
    public void bindView(Container container, View view, Holder holder, List<Object> payloads) {
        int[] out = new int[2];
        PowerAdapter adapter = locate(holder.getPosition(), out);
        if (adapter == mRootAdapter) {
            adapter.bindView(container, view, new RootHolder(holder), payloads);
        } else {
            adapter.bindView(container, view, new OffsetHolder(holder, out[1]), payloads);
        }
    }

    @Override
    protected void onFirstObserverRegistered() {
        mRootAdapter.registerDataObserver(mRootObserver);
        rebuildEntries();
    }

    @Override
    protected void onLastObserverUnregistered() {
        mRootAdapter.unregisterDataObserver(mRootObserver);
        for (Entry entry : mEntries) {
            entry.collapse();
        }
        mEntries.clear();
    }

    /** Supplies the child adapter of a root row. */
    public interface ChildAdapterSupplier {
        PowerAdapter get(int position);
    }

    /** Maps a position in this adapter back to the root adapter's position. */
    private final class RootHolder implements Holder {

        private final Holder mHolder;

        RootHolder(Holder holder) {
            mHolder = holder;
        }

        @Override
        public int getPosition() {
            int position = mHolder.getPosition();
            if (position < 0) {
                return position;
            }
            List<Entry> entries = entries();
            int offset = 0;
            for (int i = 0; i < entries.size(); i++) {
                if (offset == position) {
                    return i;
                }
                offset += 1 + entries.get(i).mChildCount;
            }
            return -1;
        }
    }

    /** A root row, with its child adapter while expanded. */
    private final class Entry implements DataObserver {

        PowerAdapter mChild;
        /** The child's count as last reported; 0 while collapsed. */
        int mChildCount;

        void expand(int rootPosition) {
            mChild = checkNotNull(mChildAdapterSupplier.get(rootPosition), "child adapter");
            mChild.registerDataObserver(this);
            mChildCount = mChild.getItemCount();
        }

        void collapse() {
            if (mChild != null) {
                mChild.unregisterDataObserver(this);
                mChild = null;
            }
            mChildCount = 0;
        }

        /** Position in the tree of this entry's first child row. */
        private int childOffset() {
            return outerPosition(mEntries.indexOf(this)) + 1;
        }

        @Override
        public void onChanged() {
            int offset = childOffset();
            int oldCount = mChildCount;
            mChildCount = mChild.getItemCount();
            notifyItemRangeChanged(offset, Math.min(oldCount, mChildCount), null);
            if (mChildCount > oldCount) {
                notifyItemRangeInserted(offset + oldCount, mChildCount - oldCount);
            } else {
                notifyItemRangeRemoved(offset + mChildCount, oldCount - mChildCount);
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mChildCount += itemCount;
            notifyItemRangeInserted(childOffset() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(childOffset() + positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            int offset = childOffset();
            notifyItemRangeMoved(offset + fromPosition, offset + toPosition, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mChildCount -= itemCount;
            notifyItemRangeRemoved(childOffset() + positionStart, itemCount);
        }
    }
}
