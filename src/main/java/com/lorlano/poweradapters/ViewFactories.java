package com.lorlano.poweradapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Ready-made {@link ViewFactory}s.
 */
public final class ViewFactories {

    private ViewFactories() {
    }

    /**
     * A factory that inflates {@code layoutResource} into the parent without attaching it. Factories of the
     * same layout are equal, so they can serve as one view type.
     */
    public static ViewFactory asViewFactory(int layoutResource) {
        return new LayoutViewFactory(layoutResource);
    }

    private static final class LayoutViewFactory implements ViewFactory {

        private final int mLayoutResource;

        LayoutViewFactory(int layoutResource) {
            mLayoutResource = layoutResource;
        }

        @Override
        public View create(ViewGroup parent) {
            return LayoutInflater.from(parent.getContext()).inflate(mLayoutResource, parent, false);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof LayoutViewFactory && ((LayoutViewFactory) o).mLayoutResource == mLayoutResource;
        }

        @Override
        public int hashCode() {
            return mLayoutResource;
        }
    }
}
