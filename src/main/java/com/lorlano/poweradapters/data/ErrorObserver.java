package com.lorlano.poweradapters.data;

/**
 * Told when a {@link Data} fails to load.
 */
public interface ErrorObserver {
    void onError(Throwable e);
}
