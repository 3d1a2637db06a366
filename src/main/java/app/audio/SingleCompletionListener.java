/*
 * Runs the given callback on each playback completion, without touching or restarting the player.
 */
package app.audio;

import android.media.MediaPlayer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SingleCompletionListener implements MediaPlayer.OnCompletionListener {
    public final Function0<Unit> onComplete;

    public SingleCompletionListener(Function0<Unit> onComplete) {
        this.onComplete = onComplete;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        this.onComplete.invoke();
    }
}
