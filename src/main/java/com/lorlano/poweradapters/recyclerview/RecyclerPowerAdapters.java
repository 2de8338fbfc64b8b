package com.lorlano.poweradapters.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlano.poweradapters.PowerAdapter;

import static com.lorlano.poweradapters.internal.Preconditions.checkNotNull;

/**
 * Shows {@link PowerAdapter}s in a {@link RecyclerView}.
 */
public final class RecyclerPowerAdapters {

    private RecyclerPowerAdapters() {
    }

    /**
     * A RecyclerView adapter showing {@code powerAdapter}. It observes the power adapter while it has
     * observers itself (for example while set on a RecyclerView) and passes its notifications on.
     */
    public static RecyclerView.Adapter<?> toRecyclerAdapter(PowerAdapter powerAdapter) {
        return new RecyclerConverterAdapter(checkNotNull(powerAdapter, "powerAdapter"));
    }
}
