/*
 * Keeps Data elements in a private ArrayList and, after each edit made through the List API,
 * reports the touched range to the owning Data through its notify methods, which it can reach from
 * the same package. Inherited AbstractList methods route through these overrides. For instance,
 * clear() becomes one removeRange(0, size()) and so one removal notice.
 */
package com.lorlano.poweradapters.data;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;

/**
 * The elements of a {@link Data}, as a mutable list whose changes notify the data's observers. Main
 * thread only.
 */
final class ElementList<T> extends AbstractList<T> {

    private final Data<T> mData;
    private final ArrayList<T> mElements = new ArrayList<>();

    ElementList(Data<T> data) {
        mData = data;
    }

    @Override
    public T get(int index) {
        return mElements.get(index);
    }

    @Override
    public int size() {
        return mElements.size();
    }

    @Override
    public T set(int index, T element) {
        // Replacing an element is not structural, so modCount is left alone and open iterators
        // stay valid.
        T old = mElements.set(index, element);
        mData.notifyItemRangeChanged(index, 1);
        return old;
    }

    @Override
    public void add(int index, T element) {
        mElements.add(index, element);
        modCount++;
        mData.notifyItemRangeInserted(index, 1);
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        return addAll(mElements.size(), c);
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> c) {
        boolean changed = mElements.addAll(index, c);
        modCount++;
        mData.notifyItemRangeInserted(index, c.size());
        return changed;
    }

    @Override
    public T remove(int index) {
        T old = mElements.remove(index);
        modCount++;
        mData.notifyItemRangeRemoved(index, 1);
        return old;
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        // Clearing the subList view removes the whole range in one shift of the backing array.
        mElements.subList(fromIndex, toIndex).clear();
        modCount++;
        mData.notifyItemRangeRemoved(fromIndex, toIndex - fromIndex);
    }

    /**
     * Replaces every element with {@code contents}: rows present before and after are reported as
     * changed, the rest as inserted or removed.
     */
    void replace(Collection<? extends T> contents) {
        int oldSize = mElements.size();
        mElements.clear();
        mElements.addAll(contents);
        modCount++;
        int newSize = mElements.size();
        // Example: 5 old and 3 new elements give changed(0, 3) then removed(3, 2); 2 old and 4 new
        // give changed(0, 2) then inserted(2, 2).
        mData.notifyItemRangeChanged(0, Math.min(oldSize, newSize));
        if (newSize > oldSize) {
            mData.notifyItemRangeInserted(oldSize, newSize - oldSize);
        } else {
            mData.notifyItemRangeRemoved(newSize, oldSize - newSize);
        }
    }
}
