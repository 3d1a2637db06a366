/*
 * Metadata entry that carries only a presentation time in microseconds. It returns null from `a`
 * and `c` and leaves the builder in `b` unchanged. Equality, hash and text form all depend on that
 * time alone.
 */
package media;

import P3.G_2;
import P3.H_2;
import P3.w_2;

import M8.d_2;

public final class ThumbnailMetadata implements H_2.a_2 {
    public final long presentationTimeUs;

    public ThumbnailMetadata(long presentationTimeUs) {
        this.presentationTimeUs = presentationTimeUs;
    }

    @Override
    public final w_2 a() {
        return null;
    }

    @Override
    public final void b(G_2.a_2 builder) {
    }

    @Override
    public final byte[] c() {
        return null;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class match plus equal `presentationTimeUs`; any other field is ignored.
        if (obj != null && ThumbnailMetadata.class == obj.getClass() && this.presentationTimeUs == ((ThumbnailMetadata) obj).presentationTimeUs) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Equal times give equal hashes, which keeps the hash consistent with `equals`.
        return d_2.b(this.presentationTimeUs) + 527;
    }

    public final String toString() {
        return "ThumbnailMetadata: presentationTimeUs=" + this.presentationTimeUs;
    }
}
