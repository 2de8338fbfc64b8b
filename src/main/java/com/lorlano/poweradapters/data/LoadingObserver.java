package com.lorlano.poweradapters.data;

/**
 * Told when {@link Data#isLoading()} changes.
 */
public interface LoadingObserver {
    void onLoadingChange();
}
