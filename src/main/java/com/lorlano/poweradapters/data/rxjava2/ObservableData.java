/*
 * Holds the latest collection emitted by the contents observable, plus a loading flag, and updates
 * both on the main thread. Subscriptions start when the first data observer registers and are
 * dropped when the last one leaves. With a loading observable the flag follows its emissions.
 * Without one, the flag is true from subscription until the first contents or contents error, and
 * false again when observation stops.
 */
package com.lorlano.poweradapters.data.rxjava2;

import com.lorlano.poweradapters.data.Data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * See {@link ObservableDataBuilder}.
 */
final class ObservableData<T> extends Data<T> {

    private final Observable<? extends Collection<? extends T>> mContentsObservable;
    private final Observable<Boolean> mLoadingObservable;
    /**
     * clear() rather than dispose() keeps the composite usable, so a later first observer can add
     * fresh subscriptions.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private final ArrayList<T> mElements = new ArrayList<>();
    private boolean mLoading;

    ObservableData(Observable<? extends Collection<? extends T>> contents, Observable<Boolean> loading) {
        mContentsObservable = contents;
        mLoadingObservable = loading;
    }

    @Override
    public T get(int position) {
        return mElements.get(position);
    }

    @Override
    public int size() {
        return mElements.size();
    }

    @Override
    public boolean isLoading() {
        return mLoading;
    }

    /** A read-only view of the elements. */
    @Override
    public List<T> asList() {
        // The view wraps mElements, so it also shows later replacements.
        return Collections.unmodifiableList(mElements);
    }

    @Override
    protected void onFirstDataObserverRegistered() {
        if (mLoadingObservable == null) {
            setLoading(true);
        } else {
            mDisposables.add(mLoadingObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean loading) {
                            setLoading(loading);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) {
                            // An error on the loading stream only ends loading; error observers
                            // hear only about contents errors.
                            setLoading(false);
                        }
                    }));
        }
        mDisposables.add(mContentsObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Collection<? extends T>>() {
                    @Override
                    public void accept(Collection<? extends T> contents) {
                        replace(contents);
                        // Only the first emission changes the flag here; later calls find it
                        // already false, and setLoading does nothing.
                        if (mLoadingObservable == null) {
                            setLoading(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        if (mLoadingObservable == null) {
                            setLoading(false);
                        }
                        notifyError(e);
                    }
                }));
    }

    @Override
    protected void onLastDataObserverUnregistered() {
        // With a loading observable, the last value received stays in mLoading.
        mDisposables.clear();
        if (mLoadingObservable == null) {
            setLoading(false);
        }
    }

    private void replace(Collection<? extends T> contents) {
        int oldSize = mElements.size();
        mElements.clear();
        mElements.addAll(contents);
        int newSize = mElements.size();
        // Example: growing from 0 to 4 elements reports changed(0, 0) then inserted(0, 4).
        notifyItemRangeChanged(0, Math.min(oldSize, newSize));
        if (newSize > oldSize) {
            notifyItemRangeInserted(oldSize, newSize - oldSize);
        } else {
            notifyItemRangeRemoved(newSize, oldSize - newSize);
        }
    }

    private void setLoading(boolean loading) {
        // The guard limits loading notifications to real transitions.
        if (mLoading != loading) {
            mLoading = loading;
            notifyLoadingChanged();
        }
    }
}
