package com.lorlano.poweradapters;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.lorlano.poweradapters.internal.Preconditions.checkNotNull;

/**
 * A list of items, each shown with a view, that reports changes to {@link DataObserver}s.
 * <p>
 * View types are objects: items with equal view types must accept each other's views. Adapters that
 * wrap others watch their sources only while they are observed themselves, and then report counts
 * that agree with the notifications they have sent. All calls and notifications happen on the main
 * thread.
 */
public abstract class PowerAdapter {

    /** Item id of an adapter without stable ids. */
    public static final long NO_ID = -1;

    private final DataObservable mDataObservable = new DataObservable();

    /** Number of items. */
    public abstract int getItemCount();

    /** View type of the item at {@code position}; by default the adapter itself. */
    public Object getItemViewType(int position) {
        return this;
    }

    /** Creates a view for items of {@code viewType}, not attached to {@code parent}. */
    public abstract View newView(ViewGroup parent, Object viewType);

    /**
     * Shows the item at {@code holder.getPosition()} in {@code view}.
     * @param payloads Partial-change payloads, empty for a full bind.
     */
    public abstract void bindView(Container container, View view, Holder holder, List<Object> payloads);

    /** Whether {@link #getItemId} gives each item an id that stays with it. */
    public boolean hasStableIds() {
        return false;
    }

    public long getItemId(int position) {
        return NO_ID;
    }

    public void registerDataObserver(DataObserver dataObserver) {
        if (mDataObservable.register(dataObserver)) {
            onFirstObserverRegistered();
        }
    }

    public void unregisterDataObserver(DataObserver dataObserver) {
        if (mDataObservable.unregister(dataObserver)) {
            onLastObserverUnregistered();
        }
    }

    protected final int getObserverCount() {
        return mDataObservable.size();
    }

    /** Called when the number of data observers goes from 0 to 1. */
    protected void onFirstObserverRegistered() {
    }

    /** Called when the number of data observers goes from 1 to 0. */
    protected void onLastObserverUnregistered() {
    }

    protected final void notifyDataSetChanged() {
        mDataObservable.notifyDataSetChanged();
    }

    protected final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
        mDataObservable.notifyItemRangeChanged(positionStart, itemCount, payload);
    }

    protected final void notifyItemRangeInserted(int positionStart, int itemCount) {
        mDataObservable.notifyItemRangeInserted(positionStart, itemCount);
    }

    protected final void notifyItemRangeRemoved(int positionStart, int itemCount) {
        mDataObservable.notifyItemRangeRemoved(positionStart, itemCount);
    }

    protected final void notifyItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        mDataObservable.notifyItemRangeMoved(fromPosition, toPosition, itemCount);
    }

    /** This adapter followed by {@code adapters}. */
    public final PowerAdapter append(PowerAdapter... adapters) {
        ArrayList<PowerAdapter> all = new ArrayList<>(adapters.length + 1);
        all.add(this);
        all.addAll(Arrays.asList(adapters));
        return new ConcatAdapter(all);
    }

    /** {@code adapters} followed by this adapter. */
    public final PowerAdapter prepend(PowerAdapter... adapters) {
        ArrayList<PowerAdapter> all = new ArrayList<>(Arrays.asList(adapters));
        all.add(this);
        return new ConcatAdapter(all);
    }

    /** This adapter's items while {@code condition} is true, and none while it is false. */
    public final PowerAdapter showOnlyWhile(Condition condition) {
        return new ConditionalAdapter(this, checkNotNull(condition, "condition"));
    }

    /** The adapter {@code transformer} makes from this one. */
    public final PowerAdapter compose(Transformer transformer) {
        return transformer.transform(this);
    }

    /** The items of {@code adapters}, one after the other. */
    public static PowerAdapter concat(PowerAdapter... adapters) {
        return new ConcatAdapter(Arrays.asList(adapters));
    }

    /** One item per view factory, each showing the view its factory creates. */
    public static PowerAdapter asAdapter(ViewFactory... views) {
        return new FixedViewsAdapter(Arrays.asList(views));
    }

    /** Turns one adapter into another, for {@link #compose}. */
    public interface Transformer {
        PowerAdapter transform(PowerAdapter adapter);
    }

    /** One item per view factory; the factory is the item's view type. */
    private static final class FixedViewsAdapter extends PowerAdapter {

        private final List<ViewFactory> mViews;

        FixedViewsAdapter(List<ViewFactory> views) {
            for (ViewFactory view : views) {
                checkNotNull(view, "view");
            }
            mViews = new ArrayList<>(views);
        }

        @Override
        public int getItemCount() {
            return mViews.size();
        }

        @Override
        public Object getItemViewType(int position) {
            return mViews.get(position);
        }

        @Override
        public View newView(ViewGroup parent, Object viewType) {
            return ((ViewFactory) viewType).create(parent);
        }

        @Override
        public void bindView(Container container, View view, Holder holder, List<Object> payloads) {
            // The views are fixed, so there is nothing to bind.
        }
    }
}
