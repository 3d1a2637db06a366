/*
 * Hands out slices of one direct ByteBuffer by advancing its position; as a factory it instead
 * treats the same field as a SessionSource provider and wraps the result in a
 * WallpaperScreenState.
 */
package app.crashlytics.session;

import buffers.BufferAllocator;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import memo.Factory;
import memo.Provider;

import support.CommonUtils;

public final class ByteBufferPool implements Factory, BufferAllocator {
    public Object buffer;

    @Override
    public final ByteBuffer allocate(int size) {
        CommonUtils.checkArgument(size >= 0);
        // When space runs out the buffer is replaced, not reused: capacity 64 with 10 left and
        // size 20 gives a new 128-byte buffer, while slices handed out earlier keep the old one.
        if (((ByteBuffer) this.buffer).remaining() < size) {
            this.buffer = ByteBuffer.allocateDirect(Math.max(size, ((ByteBuffer) this.buffer).capacity() * 2));
        }
        ByteBuffer buffer = ((ByteBuffer) this.buffer).slice();
        ByteBuffer byteBuffer = (ByteBuffer) this.buffer;
        ((Buffer) byteBuffer).position(byteBuffer.position() + size);
        ((Buffer) buffer).limit(size);
        return buffer;
    }

    @Override
    public final Object get() {
        return new WallpaperScreenState(((SessionSource) ((Provider) this.buffer).get()));
    }
}
