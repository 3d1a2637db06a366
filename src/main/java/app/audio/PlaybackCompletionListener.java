/*
 * Counts completed plays in shared Compose state, reports each completion, and restarts the same
 * player until the count reaches the repeat limit.
 */
package app.audio;

import android.media.MediaPlayer;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final Function0<Unit> onComplete;
    public final int repeatCount;
    public final MediaPlayer player;
    public final MutableState<Integer> playCount;

    public PlaybackCompletionListener(Function0<Unit> onComplete, int repeatCount, MediaPlayer player, MutableState<Integer> playCount) {
        this.onComplete = onComplete;
        this.repeatCount = repeatCount;
        this.player = player;
        this.playCount = playCount;
    }

    @Override
    public final void onCompletion(MediaPlayer it) {
        MutableState<Integer> playCount = this.playCount;
        // The count is raised before onComplete runs, so the callback already sees the new value.
        // Starting from 0 with repeatCount 3, completions set it to 1, 2 and 3, and the player
        // restarts after the first two only.
        playCount.setValue(Integer.valueOf(((Number) playCount.getValue()).intValue() + 1));
        this.onComplete.invoke();
        // Plays again until the requested number of repeats is reached
        if (((Number) playCount.getValue()).intValue() < this.repeatCount) {
            this.player.start();
        }
    }
}
