package com.lorlano.poweradapters;

import com.lorlano.poweradapters.internal.Preconditions;

public class ContainerWrapper extends Container {

    public ContainerWrapper(Container container) {
        super();
        // A null container fails here, at construction time.
        Preconditions.checkNotNull(container, "container");
        Container wrapped = container;
    }

}
