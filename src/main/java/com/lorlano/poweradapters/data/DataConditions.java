/*
 * Builds Condition objects backed by Data. isEmpty returns an anonymous Condition whose eval reads
 * data.isEmpty() afresh on each call. The condition listens to the data only while it has
 * observers itself, so an unobserved condition keeps no registration on the data.
 */
package com.lorlano.poweradapters.data;

import com.lorlano.poweradapters.Condition;
import com.lorlano.poweradapters.DataObserver;

import static com.lorlano.poweradapters.internal.Preconditions.checkNotNull;

/**
 * {@link Condition}s on {@link Data}.
 */
public final class DataConditions {

    private DataConditions() {
    }

    /**
     * True while {@code data} has no elements. The data is observed while the condition is.
     */
    public static Condition isEmpty(final Data<?> data) {
        // Checked up front, so a null data fails when the condition is created rather than on its
        // first eval.
        checkNotNull(data, "data");
        return new Condition() {

            private final DataObserver mDataObserver = new DataObserver() {
                @Override
                public void onChanged() {
                    notifyChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyChanged();
                }

                // Range changes and moves keep the element count, so they can't flip emptiness and
                // stay silent. Inserts and removals signal even when the count stays above zero,
                // leaving eval to decide.
                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyChanged();
                }
            };

            @Override
            public boolean eval() {
                return data.isEmpty();
            }

            @Override
            protected void onFirstObserverRegistered() {
                data.registerDataObserver(mDataObserver);
            }

            @Override
            protected void onLastObserverUnregistered() {
                data.unregisterDataObserver(mDataObserver);
            }
        };
    }
}
