package app.feed.actions;

import app.audio.MediaPlayerContext;
import app.audio.ViewerContext;

public final class FeedbackVisibility implements qa.a_2 {
    public final ViewerContext $onDismiss;
    public final boolean $visible;

    public FeedbackVisibility(boolean z, ViewerContext viewerContext) {
        this.$visible = z;
        this.$onDismiss = viewerContext;
    }

    @Override
    public final Object a() {
        // Acts only while visible. A player that reports playing is paused, otherwise it is
        // started. With no player attached, nothing happens.
        if (this.$visible) {
            ViewerContext viewerContext = this.$onDismiss;
            MediaPlayerContext mediaPlayerContext = viewerContext.playerContext;
            // The playing flag is read at call time, so the toggle follows the player's current
            // state.
            if (mediaPlayerContext != null && ((Boolean) mediaPlayerContext.playingState.getValue()).booleanValue()) {
                MediaPlayerContext mediaPlayerContext2 = viewerContext.playerContext;
                if (mediaPlayerContext2 != null) {
                    mediaPlayerContext2.pause();
                }
            } else {
                MediaPlayerContext mediaPlayerContext3 = viewerContext.playerContext;
                if (mediaPlayerContext3 != null) {
                    mediaPlayerContext3.start();
                }
            }
        }
        return ca.D_2.a;
    }
}
