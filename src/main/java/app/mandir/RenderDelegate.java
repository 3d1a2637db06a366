/*
 * Wraps one of three composable calls as a two-argument function, chosen by which constructor
 * built it: a flower animation, a base video view, or a number row. The level value is passed as
 * an argument in two cases and merged into the flags in the other.
 */
package app.mandir;

import D1.u_2;

import app.camera.CameraOverlayKt;
import app.mantra.MusicBasePlayer;
import app.mantra.MusicBasePlayerKt;

import ca.D_2;

public final class RenderDelegate implements qa.p_2 {
    /**
     * Kind is fixed by each constructor: 0 for the animation, 1 for the video view, 2 for the
     * number row.
     */
    public final int kind; public final int level;

    public final Object content;

    public RenderDelegate(AbstractFileCreator abstractFileCreator, int level, int flags) {
        this.kind = 0;
        this.content = abstractFileCreator;
        this.level = level;
    }

    public RenderDelegate(MusicBasePlayer musicBasePlayer, int level) {
        this.kind = 1;
        this.content = musicBasePlayer;
        this.level = level;
    }

    public RenderDelegate(int level, int flags, qa.l_2 function1) {
        this.kind = 2;
        this.level = level;
        this.content = function1;
    }

    @Override
    public final Object j(Object rawComposer, Object changed) {
        int changedFlags;

        D1.o_2 composer = (D1.o_2) rawComposer;
        switch (kind) {
            case 0: {
                // The flags always come from the constant 1 here, while level is passed to the
                // animation as its own argument.
                changedFlags = u_2.e(1);
                MandirScreenKt.FlowerAnimation((AbstractFileCreator) content, level, composer, changedFlags);
                return D_2.a;
            }
            case 1: {
                // Level is ORed with 1 before conversion, e.g. level 6 gives u_2.e(7).
                changedFlags = u_2.e(level | 1);
                MusicBasePlayerKt.BaseVideoView((MusicBasePlayer) content, composer, changedFlags);
                return D_2.a;
            }
            default: {
                changedFlags = u_2.e(1);
                // Level is the first argument to NumberRow and the stored function its second.
                CameraOverlayKt.NumberRow(level, (qa.l_2) content, composer, changedFlags);
                return D_2.a;
            }
        }
    }
}
