package com.lorlano.poweradapters;

/**
 * A {@link Holder} whose position is relative to a nested adapter that starts at {@code offset}.
 */
final class OffsetHolder implements Holder {

    private final Holder mHolder;
    private final int mOffset;

    OffsetHolder(Holder holder, int offset) {
        mHolder = holder;
        mOffset = offset;
    }

    @Override
    public int getPosition() {
        int position = mHolder.getPosition();
        return position < 0 ? position : position - mOffset;
    }
}
