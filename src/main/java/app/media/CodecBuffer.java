/*
 * Contract for a codec buffer exposing its bytes, a timestamp setter, release and cancel.
 */
package app.media;

import java.nio.ByteBuffer;

public interface CodecBuffer {
    void release();

    app.concurrent.ResultFuture<Void> releaseAsync();

    boolean isReleased();

    boolean cancel();

    void setTimestamp(long j);

    ByteBuffer getByteBuffer();
}
