/*
 * Decorates another Container by forwarding scrollToStart and getViewGroup to it; the class and
 * its methods are not final, so a subclass can override one call and leave the other delegated.
 */
package com.lorlano.poweradapters;

import android.view.ViewGroup;

import com.lorlano.poweradapters.internal.Preconditions;

public class ContainerWrapper extends Container {

    private final Container mContainer;

    public ContainerWrapper(Container container) {
        super();
        Preconditions.checkNotNull(container, "container");
        mContainer = container;
    }

    @Override
    public void scrollToStart() {
        mContainer.scrollToStart();
    }

    @Override
    public ViewGroup getViewGroup() {
        return mContainer.getViewGroup();
    }

}
