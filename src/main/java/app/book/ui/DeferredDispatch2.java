/*
 * Maps a kind code to one of eleven composable calls, each given the two captured objects, the
 * composer and a flags value from D1.u_2.e. Kinds 0 to 9 render a post detail item, the mandir
 * bell, mantra view stats, the suggested mantra screen, music content, a settings icon, a support
 * ticket banner, a media image viewer, the subscription screen, or an Icon through w1.s_2. Kind 10
 * and any higher kind fall to the overlay list renderer. Only the composer argument is used; the
 * second invocation argument is ignored.
 */
package app.book.ui;

import D1.K0_2;

import app.camera.MediaViewerState;
import app.camera.MultiMediaViewerKt;
import app.mandir.MandirDetailScreen;
import app.mandir.MandirScreenKt;
import app.mantra.MantraPlayerKt;
import app.mantra.SuggestedMantraScreen;
import app.music.ui.MusicScreen;
import app.payment.SubscriptionScreen;
import app.profile.ProfileSettingsKt;
import app.profile.SupportChatScreen;
import app.profile.SupportChatScreenKt;
import app.screen.OverlayListKt;
import app.screen.UserContext;
import app.screen.UserScreen;

import android.graphics.drawable.Icon;
import android.net.Uri;

import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.PostScore;
import com.dalriza.sanatan.data.SupportTicket;

import java.util.LinkedHashMap;
import java.util.List;

public final class DeferredDispatch2 implements qa.p_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Only i2 is stored as kind; the first int is discarded.
     */
    public DeferredDispatch2(int i, int i2, Object obj, Object obj2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object j(Object composerRaw, Object changedRaw) {
        int i = this.kind;
        D1.o_2 composer = (D1.o_2) composerRaw;
        // changedRaw is never read, so each branch renders whatever the changed flags say.
        switch (i) {
            case 0:
                BookComposablesKt.PostDetailItem((UserScreen) this.first, (Post) this.second, composer, D1.u_2.e(1));
                return ca.D_2.a;
            case 1:
                MandirScreenKt.AnimatedGhanti((MandirDetailScreen) this.first, (qa.a_2) this.second, composer, D1.u_2.e(1));
                return ca.D_2.a;
            case 2:
                MantraPlayerKt.ViewsStat((UserScreen) this.first, (PostScore) this.second, composer, D1.u_2.e(1));
                return ca.D_2.a;
            case 3:
                // Calls on companion or host objects, and the image viewer and icon calls, pass
                // D1.u_2.e(49); the top-level book, mandir, mantra, settings, ticket and overlay
                // calls pass D1.u_2.e(1).
                int e = D1.u_2.e(49);
                ((SuggestedMantraScreen.Companion) this.first).show((UserContext) this.second, composer, e);
                return ca.D_2.a;
            case 4:
                int e_ = D1.u_2.e(49);
                ((MusicScreen.MusicScreenContent) this.first).render((UserContext) this.second, composer, e_);
                return ca.D_2.a;
            case 5:
                ProfileSettingsKt.SIcon((String) this.first, (List) this.second, composer, D1.u_2.e(1));
                return ca.D_2.a;
            case 6:
                SupportChatScreenKt.TicketStatusBanner((SupportChatScreen) this.first, (SupportTicket) this.second, composer, D1.u_2.e(1));
                return ca.D_2.a;
            case 7:
                MultiMediaViewerKt.ImageViewer((Uri) this.first, (MediaViewerState) this.second, composer, D1.u_2.e(49));
                return ca.D_2.a;
            case 8:
                int e_2 = D1.u_2.e(49);
                ((SubscriptionScreen.Companion) this.first).show((UserContext) this.second, composer, e_2);
                return ca.D_2.a;
            case 9:
                ((w1.s_2) this.first).b((Icon) this.second, composer, D1.u_2.e(49));
                return ca.D_2.a;
            default:
                // Any unknown kind lands here, so its captured objects must be a K0_2 and a
                // LinkedHashMap or the casts throw ClassCastException.
                OverlayListKt.renderOverlayList((K0_2) this.first, (LinkedHashMap) this.second, composer, D1.u_2.e(1));
                return ca.D_2.a;
        }
    }
}
