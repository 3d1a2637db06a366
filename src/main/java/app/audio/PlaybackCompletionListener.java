package app.audio;

import D1.y0_2;

import android.media.MediaPlayer;

/**
 * With repeatCount 3, completions 1 and 2 restart playback and completion 3 stops it. A
 * repeatCount of 0 or 1 gives a single play.
 */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final qa.a_2 onComplete;
    public final int repeatCount;
    public final MediaPlayer player;
    public final y0_2 playCount;

    public PlaybackCompletionListener(qa.a_2 onComplete, int repeatCount, MediaPlayer player, y0_2 playCount) {
        this.onComplete = onComplete;
        this.repeatCount = repeatCount;
        this.player = player;
        this.playCount = playCount;
    }

    @Override
    public final void onCompletion(MediaPlayer it) {
        y0_2 playCount = this.playCount;
        // The count is raised before onComplete runs, so the callback sees the updated value.
        playCount.setValue(Integer.valueOf(((Number) playCount.getValue()).intValue() + 1));
        this.onComplete.a();
        // Plays again until the requested number of repeats is reached
        if (((Number) playCount.getValue()).intValue() < this.repeatCount) {
            this.player.start();
        }
    }
}
