package com.lorlano.poweradapters;

import static com.lorlano.poweradapters.internal.Preconditions.checkNotNull;

/**
 * Adds divider rows to an adapter: one before the first item (leading), one after the last (trailing),
 * and one between each pair of items (inner). A resource of 0 means no divider of that kind. An empty
 * adapter gets no dividers at all.
 */
public final class DividerAdapterBuilder implements PowerAdapter.Transformer {

    private int mLeadingResource;
    private int mTrailingResource;
    private int mInnerResource;

    public DividerAdapterBuilder leadingResource(int layoutResource) {
        mLeadingResource = layoutResource;
        return this;
    }

    public DividerAdapterBuilder trailingResource(int layoutResource) {
        mTrailingResource = layoutResource;
        return this;
    }

    public DividerAdapterBuilder innerResource(int layoutResource) {
        mInnerResource = layoutResource;
        return this;
    }

    public PowerAdapter build(PowerAdapter adapter) {
        checkNotNull(adapter, "adapter");
        if (mLeadingResource == 0 && mTrailingResource == 0 && mInnerResource == 0) {
            return adapter;
        }
        return new DividerAdapter(adapter, factory(mLeadingResource), factory(mTrailingResource),
                factory(mInnerResource));
    }

    @Override
    public PowerAdapter transform(PowerAdapter adapter) {
        return build(adapter);
    }

    private static ViewFactory factory(int layoutResource) {
        return layoutResource == 0 ? null : ViewFactories.asViewFactory(layoutResource);
    }
}
