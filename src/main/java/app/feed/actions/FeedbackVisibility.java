/*
 * Kotlin Function0 that toggles playback of the viewer's media player when $visible is true: it
 * pauses the player if it is playing and otherwise calls play. When $visible is false it does
 * nothing.
 */
package app.feed.actions;

import app.audio.MediaPlayerContext;
import app.audio.ViewerContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FeedbackVisibility implements Function0<Unit> {
    public final ViewerContext $onDismiss;
    public final boolean $visible;

    public FeedbackVisibility(boolean z, ViewerContext viewerContext) {
        this.$visible = z;
        this.$onDismiss = viewerContext;
    }

    @Override
    public final Unit invoke() {
        if (this.$visible) {
            ViewerContext viewerContext = this.$onDismiss;
            MediaPlayerContext mediaPlayerContext = viewerContext.getPlayerContext();
            // The context is fetched and null-checked again in each branch; if it is null, neither
            // pause nor play runs.
            if (mediaPlayerContext != null && mediaPlayerContext.getPlayer().isPlaying()) {
                MediaPlayerContext mediaPlayerContext2 = viewerContext.getPlayerContext();
                if (mediaPlayerContext2 != null) {
                    mediaPlayerContext2.pause();
                }
            } else {
                MediaPlayerContext mediaPlayerContext3 = viewerContext.getPlayerContext();
                if (mediaPlayerContext3 != null) {
                    mediaPlayerContext3.play();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
