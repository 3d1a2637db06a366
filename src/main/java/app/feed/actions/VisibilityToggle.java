/*
 * No-argument action picked by mode. Mode 0 toggles the viewer's media player when visible: it
 * pauses if playingState is true and starts the player otherwise. Any other mode calls i on an
 * A1.e0_2 target when visible. Nothing happens when visible is false.
 */
package app.feed.actions;

import app.audio.MediaPlayerContext;
import app.audio.ViewerContext;

public final class VisibilityToggle implements qa.a_2 {
    public final int mode;
    public final Object target;
    public final boolean visible;

    public VisibilityToggle(int i, Object obj, boolean z) {
        this.mode = i;
        this.visible = z;
        this.target = obj;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                if (this.visible) {
                    ViewerContext viewerContext = (ViewerContext) this.target;
                    MediaPlayerContext mediaPlayerContext = viewerContext.playerContext;
                    // playingState's value is cast to Boolean and unboxed, so a null value throws
                    // NullPointerException. A missing player context falls to the else branch,
                    // where the null check stops start().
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
            default:
                if (this.visible) {
                    ((A1.e0_2) this.target).i();
                }
                return ca.D_2.a;
        }
    }
}
