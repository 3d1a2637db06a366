/*
 * Subclass of `g` that adds a mutable `endPosition` field.
 */
package media;

import X3.g;

public final class DecoderBuffer extends g {
    public long endPosition;

    public DecoderBuffer(int bufferReplacementMode) {
        super(bufferReplacementMode);
    }
}
