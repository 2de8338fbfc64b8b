package com.lorlano.poweradapters.data.rxjava2;

import com.lorlano.poweradapters.data.Data;

import java.util.Collection;

import io.reactivex.Observable;

import static com.lorlano.poweradapters.internal.Preconditions.checkNotNull;

/**
 * Builds a {@link Data} whose elements are the latest emission of a contents {@link Observable}. The
 * observables are subscribed while the data is observed, and their emissions are applied on the main
 * thread. Without a loading observable the data counts as loading from subscription until the first
 * contents or error.
 */
public final class ObservableDataBuilder<T> {

    private Observable<? extends Collection<? extends T>> mContents;
    private Observable<Boolean> mLoading;

    public ObservableDataBuilder<T> contents(Observable<? extends Collection<? extends T>> contents) {
        mContents = checkNotNull(contents, "contents");
        return this;
    }

    public ObservableDataBuilder<T> loading(Observable<Boolean> loading) {
        mLoading = checkNotNull(loading, "loading");
        return this;
    }

    public Data<T> build() {
        return new ObservableData<>(checkNotNull(mContents, "contents"), mLoading);
    }
}
