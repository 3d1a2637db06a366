/*
 * Seek map built on BitrateSeeker that passes every constructor value to the superclass and also
 * keeps its own copies. getPositionUs turns a byte offset into microseconds at the superclass's
 * constant bitrate.
 */
package app.seek;

import extractor.BitrateSeeker;

public final class VbrSeekMap extends BitrateSeeker implements SeekMap {

    public final long dataSize;
    public final int frameSize;
    public final int bitrate;
    public final boolean seekable;
    public final long durationUs;

    public VbrSeekMap(long durationUs, long dataSize, int frameSize, int bitrate, boolean seekable) {
        super(durationUs, dataSize, frameSize, bitrate, seekable);
        this.dataSize = dataSize;
        this.frameSize = frameSize;
        this.bitrate = bitrate;
        this.seekable = seekable;
        this.durationUs = durationUs == -1 ? -1 : durationUs;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final long getPositionUs(long time) {
        // Offsets before firstFramePosition give 0. For example, 16000 bytes past it at 128000
        // bits per second gives 16000 * 8000000 / 128000 = 1000000 microseconds.
        return Math.max(0L, time - this.firstFramePosition) * 8000000 / this.bitsPerSecond;
    }



    @Override
    public final int getFrameSize() {
        return this.frameSize;
    }
}
