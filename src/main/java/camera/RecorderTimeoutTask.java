/*
 * Runs one of two deferred encoder actions chosen by kind. Kind 0 logs that the source stayed
 * streaming past the wait and force-stops it only when
 * DeactivateEncoderSurfaceBeforeStopEncoderQuirk is registered. Any other kind stops the source
 * when its state ordinal is 1 and throws when the ordinal is 6 or 8.
 */
package camera;

import androidx.camera.video.internal.compat.quirk.DeactivateEncoderSurfaceBeforeStopEncoderQuirk;

import core.Logger2;

import app.media.DataSourceFactory;

import quirks.QuirkRegistry;

public final class RecorderTimeoutTask implements Runnable {

    public final DataSourceFactory source;
    public final int kind;

    public RecorderTimeoutTask(DataSourceFactory encodingSource, int kind) {
        this.kind = kind;
        this.source = encodingSource;
    }

    @Override
    public final void run() {
        DataSourceFactory factory;
        switch (kind) {
            case 0:
            factory = this.source;
            Logger2.debug("Recorder", "The source didn't become non-streaming before timeout. Waited 1000ms");
            Object quirk = QuirkRegistry.INSTANCE.get(DeactivateEncoderSurfaceBeforeStopEncoderQuirk.class);

            if (quirk != null) {
                Recorder.forceStop(factory);
            }

            return;
            default:
            factory = this.source;
                // Ordinals other than 1, 6 and 8 fall through and do nothing.
                switch (factory.state.ordinal()) {
                    case 1:
                     factory.stop();
                        return;
                    case 6:
                    case 8:
                        throw new IllegalStateException("Encoder is released");
                }
        }
    }

}
