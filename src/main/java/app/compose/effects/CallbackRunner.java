/*
 * Stores an id and one captured value, and j runs the screen function or state call that the id
 * picks. Ids 0 to 6, 8 and the default cast the first argument to D1.o_2 and check that the second
 * is an Integer. They then call a screen function with the captured value, the composer and
 * D1.u_2.e(1). Id 7 instead reads a long from the second argument and passes it to the captured
 * r1.r0_2.
 */
package app.compose.effects;

import app.audio.ImageViewerKt;
import app.audio.MediaPlayerContext;
import app.audio.PlayerControlsKt;
import app.feed.TitleScreenKt;
import app.layout.ScreenContainer;
import app.mantra.MantraScreenComponent;
import app.mantra.MantraScreenKt;
import app.music.ui.PostShareUiKt;
import app.music.ui.SupportChatModelsKt;
import app.music.ui.SupportMessageWindow;
import app.music.ui.VideoListScreen;
import app.post.ui.RubyStatusScreen;
import app.post.ui.RubyStatusScreenKt;
import app.profile.NotificationScreen;
import app.profile.NotificationSettingsKt;

import android.net.Uri;

// Two-argument callback with one captured value; the id selects which call it performs.
public final class CallbackRunner implements qa.p_2 {
    public final int id;
    public final Object value;

    /**
     * The leading int is ignored, so only id selects the branch.
     */
    public CallbackRunner(int unused, int id, Object value) {
        this.id = id;
        this.value = value;
    }

    @Override
    public final Object j(Object p1, Object p2) {
        switch (this.id) {
            case 0:
                D1.o_2 composer = (D1.o_2) p1;
                ((Integer) p2).getClass();
                LoginScreenKt.GoogleSignInButton((qa.l_2) this.value, composer, D1.u_2.e(1));
                return ca.D_2.a;
            case 1:
                D1.o_2 composer2 = (D1.o_2) p1;
                ((Integer) p2).getClass();
                TitleScreenKt.TitleScreen((ScreenContainer) this.value, composer2, D1.u_2.e(1));
                return ca.D_2.a;
            case 2:
                D1.o_2 composer3 = (D1.o_2) p1;
                ((Integer) p2).getClass();
                MantraScreenKt.MantrasOfGod((MantraScreenComponent) this.value, composer3, D1.u_2.e(1));
                return ca.D_2.a;
            case 3:
                D1.o_2 composer4 = (D1.o_2) p1;
                ((Integer) p2).getClass();
                SupportChatModelsKt.DateHeader((SupportMessageWindow) this.value, composer4, D1.u_2.e(1));
                return ca.D_2.a;
            case 4:
                D1.o_2 composer5 = (D1.o_2) p1;
                ((Integer) p2).getClass();
                PostShareUiKt.PlaylistContent((VideoListScreen) this.value, composer5, D1.u_2.e(1));
                return ca.D_2.a;
            case 5:
                D1.o_2 composer6 = (D1.o_2) p1;
                ((Integer) p2).getClass();
                NotificationSettingsKt.NotificationSettings((NotificationScreen) this.value, composer6, D1.u_2.e(1));
                return ca.D_2.a;
            case 6:
                D1.o_2 composer7 = (D1.o_2) p1;
                ((Integer) p2).getClass();
                RubyStatusScreenKt.PostsSection((RubyStatusScreen) this.value, composer7, D1.u_2.e(1));
                return ca.D_2.a;
            case 7:
                // The scope is cast but never read, so a wrong type still throws
                // ClassCastException.
                m2.w_2 scope = (m2.w_2) p1;
                // Field a of the Y1.b_2 is read as a long and passed unchanged to e on the
                // captured r1.r0_2.
                long position = ((Y1.b_2) p2).a;
                ((r1.r0_2) this.value).e(position);
                return ca.D_2.a;
            case 8:
                D1.o_2 composer8 = (D1.o_2) p1;
                ((Integer) p2).getClass();
                ImageViewerKt.showImage((Uri) this.value, composer8, D1.u_2.e(1));
                return ca.D_2.a;
            // Reached by id 9 and any other id outside 0 to 8, including negative ones.
            default:
                D1.o_2 composer9 = (D1.o_2) p1;
                ((Integer) p2).getClass();
                PlayerControlsKt.PlayButton((MediaPlayerContext) this.value, composer9, D1.u_2.e(1));
                return ca.D_2.a;
        }
    }

    /**
     * Shortcut for id 7 that only accepts an r1.r0_2, matching the cast in that branch.
     */
    public CallbackRunner(r1.r0_2 dragState) {
        this.id = 7;
        this.value = dragState;
    }
}
