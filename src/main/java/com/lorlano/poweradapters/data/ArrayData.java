package com.lorlano.poweradapters.data;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Data whose elements come from {@link #load()}, run on a background thread when the data is first
 * observed and again after {@link #refresh()} or {@link #reload()}. Results replace the elements on the
 * main thread; a failed load leaves them as they are and goes to the error observers. Loads of one data
 * run one at a time, and a load overtaken by a newer request is dropped.
 * <p>
 * Apart from {@link #load()}, every method is called on the main thread.
 */
public abstract class ArrayData<T> extends Data<T> {

    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ArrayData load");
            thread.setDaemon(true);
            return thread;
        }
    };

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** One load at a time; the thread ends when idle. */
    private final Executor mExecutor = new ThreadPoolExecutor(0, 1, 10, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), THREAD_FACTORY);
    private final ElementList<T> mElements = new ElementList<>(this);

    /** Whether the elements need loading when next observed. */
    private boolean mDirty = true;
    private boolean mLoading;
    /** Counts load requests; only the latest one delivers. */
    private volatile int mGeneration;

    protected ArrayData() {
    }

    /**
     * Loads the elements. Runs on a background thread, so it may block.
     */
    protected abstract List<? extends T> load() throws Throwable;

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

    /**
     * The elements as a mutable list; changes made through it are told to the observers.
     */
    @Override
    public List<T> asList() {
        return mElements;
    }

    /**
     * Loads again, keeping the current elements until the new ones arrive. Without observers the load
     * waits until the first one registers.
     */
    public final void refresh() {
        mDirty = true;
        if (getDataObserverCount() > 0) {
            startLoad();
        }
    }

    /**
     * Removes the elements and loads again; see {@link #refresh()}.
     */
    public final void reload() {
        clear();
        refresh();
    }

    /**
     * Removes the elements. A load in progress still delivers.
     */
    public final void clear() {
        mElements.clear();
    }

    @Override
    protected void onFirstDataObserverRegistered() {
        if (mDirty) {
            startLoad();
        }
    }

    private void startLoad() {
        mDirty = false;
        final int generation = ++mGeneration;
        setLoading(true);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (generation != mGeneration) {
                    // A newer request is queued behind this one.
                    return;
                }
                try {
                    final List<T> result = new ArrayList<T>(load());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (generation == mGeneration) {
                                mElements.replace(result);
                                setLoading(false);
                            }
                        }
                    });
                } catch (final Throwable e) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (generation == mGeneration) {
                                setLoading(false);
                                notifyError(e);
                            }
                        }
                    });
                }
            }
        });
    }

    private void setLoading(boolean loading) {
        if (mLoading != loading) {
            mLoading = loading;
            notifyLoadingChanged();
        }
    }
}
