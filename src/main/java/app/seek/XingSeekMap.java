/*
 * Converts between byte positions and playback time for a stream with an optional table of
 * contents holding 100 entries, one per percent of duration, each giving a byte position scaled to
 * 0..256. Without the table the stream is not seekable: getTimeUs returns 0, and getSeekPoints
 * returns time 0 at the first byte after the header. With the table, both directions interpolate
 * linearly between neighbouring entries, treating 256 as the end of the data.
 */
package app.seek;

import S3.T_2;

import n4.D_2;
import n4.E_2;

public final class XingSeekMap implements StreamSeeker {
    public final long dataEndPosition;
    public final long dataSize;
    public final long durationUs;
    public final int frameSize;
    public final int headerSize;
    public final long streamStart;
    public final long[] toc;

    public XingSeekMap(long streamStart, int headerSize, long durationUs, int frameSize, long dataSize, long[] toc) {
        this.streamStart = streamStart;
        this.headerSize = headerSize;
        this.durationUs = durationUs;
        this.frameSize = frameSize;
        this.dataSize = dataSize;
        this.toc = toc;
        // A dataSize of -1 means the size is unknown, and the end position is then -1 as well.
        this.dataEndPosition = dataSize != -1 ? streamStart + dataSize : -1L;
    }

    @Override
    public final long getDataEndPosition() {
        return this.dataEndPosition;
    }

    @Override
    public final boolean isSeekable() {
        return this.toc != null;
    }

    @Override
    public final long getTimeUs(long position) {
        double nextScaledPosition;
        double fraction;
        double nextScaledPositionForFraction;
        long positionOffset = position - this.streamStart;
        // Positions inside the header, or any position when there is no table, map to time 0.
        if (isSeekable() && positionOffset > this.headerSize) {
            long[] toc = this.toc;
            toc.getClass();
            // The table of contents maps 100 time percentages to byte positions scaled to 0..256.
            double scaledPosition = (positionOffset * 256.0) / this.dataSize;
            int prevIndex = T_2.d(toc, (long) scaledPosition, true);
            long durationUs = this.durationUs;
            // With durationUs 10,000,000 and prevIndex 40, prevTimeUs is 4,000,000 and timeSpanUs
            // is 100,000.
            long prevTimeUs = (prevIndex * durationUs) / 100;
            long prevScaledPosition = toc[prevIndex];
            long timeSpanUs = (((prevIndex + 1) * durationUs) / 100) - prevTimeUs;
            // The last segment has no next entry, so it ends at 256, the scaled end of the data.
            if (prevIndex == 99) {
                nextScaledPosition = 256.0d;
            } else {
                nextScaledPosition = toc[prevIndex + 1];
            }
            // Equal neighbouring entries would divide by zero, so the segment's start time is
            // used.
            if (prevScaledPosition == nextScaledPosition) {
                fraction = 0.0d;
            } else {
                if (prevIndex == 99) {
                    nextScaledPositionForFraction = 256.0d;
                } else {
                    nextScaledPositionForFraction = toc[prevIndex + 1];
                }
                fraction = (scaledPosition - prevScaledPosition) / (nextScaledPositionForFraction - prevScaledPosition);
            }
            // A fraction of 0.5 over that 100,000 us span from 4,000,000 gives 4,050,000.
            return Math.round(fraction * timeSpanUs) + prevTimeUs;
        }
        return 0L;
    }

    @Override
    public final D_2.a_2 getSeekPoints(long timeUs) {
        long seekTimeUs;
        boolean seekable = isSeekable();
        int headerSize = this.headerSize;
        long streamStart = this.streamStart;
        if (!seekable) {
            E_2 seekPoint = new E_2(0L, streamStart + headerSize);
            return new D_2.a_2(seekPoint, seekPoint);
        }
        long clampedTimeUs = T_2.i(timeUs, 0L, this.durationUs);
        // Clamped time as a percent of duration, e.g. 2.55 s of 10 s gives 25.5; its integer part
        // picks the table entry.
        double percent = (clampedTimeUs * 100.0d) / this.durationUs;
        double scaledPosition = 0.0d;
        if (percent <= 0.0d) {
            seekTimeUs = clampedTimeUs;
        } else if (percent >= 100.0d) {
            seekTimeUs = clampedTimeUs;
            scaledPosition = 256.0d;
        } else {
            int prevIndex = (int) percent;
            long[] toc = this.toc;
            toc.getClass();
            double prevScaledPosition = toc[prevIndex];
            double nextScaledPosition;
            if (prevIndex == 99) {
                seekTimeUs = clampedTimeUs;
                nextScaledPosition = 256.0d;
            } else {
                seekTimeUs = clampedTimeUs;
                nextScaledPosition = toc[prevIndex + 1];
            }
            // With percent 25.5, toc[25] = 60 and toc[26] = 64, the scaled position is 60 + 4 *
            // 0.5 = 62.
            scaledPosition = ((nextScaledPosition - prevScaledPosition) * (percent - prevIndex)) + prevScaledPosition;
        }
        long dataSize = this.dataSize;
        // Converts back to bytes and clamps between headerSize and dataSize - 1, so a seek never
        // lands in the header or past the last byte; 62/256 of 1,024,000 bytes is 248,000.
        long positionOffset = T_2.i(Math.round((scaledPosition / 256.0d) * dataSize), headerSize, dataSize - 1);
        E_2 seekPoint = new E_2(seekTimeUs, streamStart + positionOffset);
        return new D_2.a_2(seekPoint, seekPoint);
    }

    @Override
    public final int getFrameSize() {
        return this.frameSize;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
}
