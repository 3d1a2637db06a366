/*
 * Looks up and holds the platform codec capabilities for one MIME type. A null result or any
 * RuntimeException from the lookup becomes a checked CodecLookupException that carries the MIME
 * type and the cause.
 */
package app.media;

import app.core.SwitchingHandler;

import android.media.MediaCodecInfo;

import j$.util.Objects;

public abstract class BaseCodecCapabilities {
    public final MediaCodecInfo.CodecCapabilities codecCapabilities;

    public BaseCodecCapabilities(MediaCodecInfo codecInfo, String mimeType) throws CodecLookupException {
        try {
            this.codecCapabilities = Objects.requireNonNull(codecInfo.getCapabilitiesForType(mimeType));
        } catch (RuntimeException e) {
            throw new CodecLookupException(SwitchingHandler.concat("Unable to get CodecCapabilities for mime: ", mimeType), e);
        }
    }
}
