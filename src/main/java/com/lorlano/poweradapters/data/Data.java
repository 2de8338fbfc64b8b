package com.lorlano.poweradapters.data;

import com.lorlano.poweradapters.DataObservable;
import com.lorlano.poweradapters.DataObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.lorlano.poweradapters.internal.Preconditions.checkNotNull;

/**
 * A list of elements that may load asynchronously and tells observers of changes, of its loading state
 * and of load errors. Data may start loading when it gains its first {@link DataObserver}. Observers are
 * called, and elements changed, on the main thread.
 */
public abstract class Data<T> {

    private final DataObservable mDataObservable = new DataObservable();
    private final CopyOnWriteArrayList<LoadingObserver> mLoadingObservers = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<ErrorObserver> mErrorObservers = new CopyOnWriteArrayList<>();

    /** The element at {@code position}. */
    public abstract T get(int position);

    /** Number of elements. */
    public abstract int size();

    public final boolean isEmpty() {
        return size() == 0;
    }

    /** Whether a load is in progress. */
    public abstract boolean isLoading();

    /** The elements as a list. */
    public abstract List<T> asList();

    public void registerDataObserver(DataObserver dataObserver) {
        if (mDataObservable.register(dataObserver)) {
            onFirstDataObserverRegistered();
        }
    }

    public void unregisterDataObserver(DataObserver dataObserver) {
        if (mDataObservable.unregister(dataObserver)) {
            onLastDataObserverUnregistered();
        }
    }

    public void registerLoadingObserver(LoadingObserver loadingObserver) {
        mLoadingObservers.addIfAbsent(checkNotNull(loadingObserver, "loadingObserver"));
    }

    public void unregisterLoadingObserver(LoadingObserver loadingObserver) {
        mLoadingObservers.remove(checkNotNull(loadingObserver, "loadingObserver"));
    }

    public void registerErrorObserver(ErrorObserver errorObserver) {
        mErrorObservers.addIfAbsent(checkNotNull(errorObserver, "errorObserver"));
    }

    public void unregisterErrorObserver(ErrorObserver errorObserver) {
        mErrorObservers.remove(checkNotNull(errorObserver, "errorObserver"));
    }

    protected final int getDataObserverCount() {
        return mDataObservable.size();
    }

    /** Called when the number of data observers goes from 0 to 1. */
    protected void onFirstDataObserverRegistered() {
    }

    /** Called when the number of data observers goes from 1 to 0. */
    protected void onLastDataObserverUnregistered() {
    }

    protected final void notifyDataSetChanged() {
        mDataObservable.notifyDataSetChanged();
    }

    protected final void notifyItemRangeChanged(int positionStart, int itemCount) {
        mDataObservable.notifyItemRangeChanged(positionStart, itemCount, null);
    }

    protected final void notifyItemRangeInserted(int positionStart, int itemCount) {
        mDataObservable.notifyItemRangeInserted(positionStart, itemCount);
    }

    protected final void notifyItemRangeRemoved(int positionStart, int itemCount) {
        mDataObservable.notifyItemRangeRemoved(positionStart, itemCount);
    }

    protected final void notifyLoadingChanged() {
        for (LoadingObserver observer : mLoadingObservers) {
            observer.onLoadingChange();
        }
    }

    protected final void notifyError(Throwable e) {
        for (ErrorObserver observer : mErrorObservers) {
            observer.onError(e);
        }
    }
}
