/*
 * Seek map reporting zero duration and zero frame size. Its other methods throw
 * NullPointerException through throw null, so only getDurationUs and getFrameSize return values.
 */
package app.seek;

import extractor.SeekIndex;

public final class EmptySeekMap implements SeekMap {
    @Override
    public final long getDurationUs() {
        return 0L;
    }

    @Override
    public final boolean isSeekable() {
        throw null;
    }

    @Override
    public final long getPositionUs(long time) {
        throw null;
    }

    @Override
    public final SeekIndex.PointPair getSeekPoints(long time) {
        throw null;
    }

    @Override
    public final  int getFrameSize() {
        return 0;
    }

    @Override
    public final long getMaxSeekTimeUs() {
        throw null;
    }
}
