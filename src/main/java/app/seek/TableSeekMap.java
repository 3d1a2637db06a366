/*
 * Converts between playback times and positions using two parallel tables, interpolating linearly
 * between neighbouring entries. interpolate finds a floor entry for a value in one array and
 * projects the value onto the other array. getPositionUs looks up timesUs to get positions, while
 * getSeekPoints looks up positions to get timesUs and returns the result as a single seek point.
 */
package app.seek;

import util.MediaUtil;

import android.util.Pair;

import extractor.SeekIndex;
import extractor.SeekPosition;

public final class TableSeekMap implements SeekMap {
    public final long durationUs;
    public final long[] positions;
    public final long[] timesUs;

    public TableSeekMap(long durationUs, long[] timesUs, long[] positions) {
        this.timesUs = timesUs;
        this.positions = positions;
        // When durationUs equals -9223372036854775807, the duration comes from the last positions
        // entry passed through MediaUtil.msToUs, which needs positions to be nonempty.
        this.durationUs = durationUs == -9223372036854775807L ? MediaUtil.msToUs(positions[positions.length - 1]) : durationUs;
    }

    /**
     * Example: with array1 {0, 1000, 2000}, array2 {0, 50, 150}, value1 1500 and floorIndex
     * picking index 1, the fraction is 500 / 1000 = 0.5, the projection is 0.5 * 100 + 50 = 100,
     * and the result is (1500, 100).
     */
    public static Pair<Long, Long> interpolate(long value1, long[] array1, long[] array2) {
        int idx = MediaUtil.floorIndex(array1, value1, true);
        long v1 = array1[idx];
        long v2 = array2[idx];
        int nextIdx = idx + 1;
        // At the last entry the stored table pair is returned, not value1, since there is no next
        // entry to interpolate toward.
        if (nextIdx == array1.length) {
            return Pair.create(v1, v2);
        }
        long nextV1 = array1[nextIdx];
        long nextV2 = array2[nextIdx];
        // Equal neighbours give a fraction of 0 rather than a division by zero, and the cast
        // truncates toward zero.
        long interpolated = (long) ((nextV1 == v1 ? 0.0 : ((double) value1 - v1) / (nextV1 - v1)) * (nextV2 - v2)) + v2;
        return Pair.create(value1, interpolated);
    }

    @Override
    public final long getDurationUs() {
        return -1L;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final long getPositionUs(long timeUs) {
        // The value interpolated into positions passes through msToUs before it is returned.
        return MediaUtil.msToUs((long) (Long) interpolate(timeUs, this.timesUs, this.positions).second);
    }

    @Override
    public final SeekIndex.PointPair getSeekPoints(long timeUs) {
        // The time is clamped to 0 through durationUs and passed through usToMs before the lookup,
        // so inputs past the end map to the final entry.
        Pair<Long, Long> result = TableSeekMap.interpolate(MediaUtil.usToMs(MediaUtil.clamp(timeUs, 0L, this.durationUs)), this.positions, this.timesUs);
        SeekPosition seekPoint = new SeekPosition(MediaUtil.msToUs(result.first), (long) result.second);
        // The same point fills both slots of the pair, so callers get a single seek target.
        return new SeekIndex.PointPair(seekPoint, seekPoint);

    }

    @Override
    public final int getFrameSize() {
        return -2147483647;
    }

    @Override
    public final long getMaxSeekTimeUs() {
        return this.durationUs;
    }
}
