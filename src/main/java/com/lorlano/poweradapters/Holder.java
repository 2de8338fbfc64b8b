package com.lorlano.poweradapters;

/**
 * Handle on a bound item, handed to {@link PowerAdapter#bindView}. It stays valid after binding, so click
 * handlers can read the item's current position later.
 */
public interface Holder {

    /**
     * Position of the item within the adapter that bound it, or -1 if the item is no longer present.
     */
    int getPosition();
}
