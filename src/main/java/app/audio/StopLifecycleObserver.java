/*
 * Pauses the media player when its lifecycle owner reports ON_STOP and ignores every other
 * lifecycle event; this observer never resumes playback.
 */
package app.audio;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class StopLifecycleObserver implements LifecycleEventObserver {
    public final MediaPlayerContext player;

    public StopLifecycleObserver(MediaPlayerContext player) {
        this.player = player;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        MediaPlayerContext player = this.player;
        // Only ON_STOP acts; ON_PAUSE, ON_DESTROY and every other event fall to default and
        // return.
        switch (event) {
            case ON_STOP:
                // Any Throwable from pause is swallowed, so a failed pause never propagates into
                // lifecycle dispatch.
                try {
                    player.pause();
                    return;
                } catch (Throwable th) {
                    return;
                }
            default:
                return;
        }
    }
}
