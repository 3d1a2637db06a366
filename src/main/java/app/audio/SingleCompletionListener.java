package app.audio;

import android.media.MediaPlayer;

/**
 * Calls onComplete once per completion and never restarts playback.
 */
public final class SingleCompletionListener implements MediaPlayer.OnCompletionListener {
    public final qa.a_2 onComplete;

    public SingleCompletionListener(qa.a_2 onComplete) {
        this.onComplete = onComplete;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        this.onComplete.a();
    }
}
