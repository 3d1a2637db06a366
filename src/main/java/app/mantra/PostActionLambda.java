/*
 * Two-argument composable callback whose kind picks one of eight things to draw with the incoming
 * composer. These are the mantra screen content, a video list item, feedback, notifications, a
 * transaction profile image, a slotted composable lambda, a voice search dialog and an attachment
 * status. target and arg hold the two values each branch needs and are cast to that branch's
 * types, so kind and the stored objects must be chosen together.
 */
package app.mantra;

import com.dalriza.sanatan.data.Attachment;
import com.dalriza.sanatan.data.PaymentExtra;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.SanatanPaymentRequest;
import com.dalriza.sanatan.data.SearchPageExtra;

import app.audio.DfileViewerKt;
import app.music.ui.VideoMusicPlayerKt;
import app.music.ui.VideoPlayerModel;
import app.profile.FeedBackScreen;
import app.profile.NotificationScreen;
import app.profile.TransactionScreenKt;
import app.screen.UserContext;
import app.share.VoiceDialogKt;

public final class PostActionLambda implements qa.p_2 {
    public final int kind;
    public final Object target;
    public final Object arg;

    /**
     * The first int is not stored; kind alone picks the branch.
     */
    public PostActionLambda(int i, int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Fixes kind to 5, the only branch that reads the incoming int.
     */
    public PostActionLambda(L1.f_2 composableLambda, n1.b0_2 b0_2Var) {
        this.kind = 5;
        this.target = composableLambda;
        this.arg = b0_2Var;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Screen companions get D1.u_2.e(49) and item composables get D1.u_2.e(1). These
                // are fixed values, not derived from the incoming int.
                D1.o_2 composerField = (D1.o_2) obj;
                ((Integer) obj2).intValue();
                ((MantraScreenComponent.Companion) this.target).Content((UserContext) this.arg, composerField, D1.u_2.e(49));
                return ca.D_2.a;
            case 1:
                D1.o_2 composer = (D1.o_2) obj;
                ((Integer) obj2).intValue();
                VideoMusicPlayerKt.VideoListItem((VideoPlayerModel) this.target, (Post) this.arg, composer, D1.u_2.e(1));
                return ca.D_2.a;
            case 2:
                D1.o_2 c = (D1.o_2) obj;
                ((Integer) obj2).intValue();
                ((FeedBackScreen.Companion) this.target).showScreen((UserContext) this.arg, c, D1.u_2.e(49));
                return ca.D_2.a;
            case 3:
                D1.o_2 h_2 = (D1.o_2) obj;
                ((Integer) obj2).intValue();
                ((NotificationScreen.Companion) this.target).Show((UserContext) this.arg, h_2, D1.u_2.e(49));
                return ca.D_2.a;
            case 4:
                D1.o_2 c_2 = (D1.o_2) obj;
                ((Integer) obj2).intValue();
                TransactionScreenKt.ProfileImage((SanatanPaymentRequest) this.target, (PaymentExtra) this.arg, c_2, D1.u_2.e(1));
                return ca.D_2.a;
            case 5:
                D1.o_2 composer2 = (D1.o_2) obj;
                int iIntValue = ((Integer) obj2).intValue();
                // The low bit, and whether the two low bits differ from 2, are passed to
                // composer2.C; for example, 3 gives (1, true) and 2 gives (0, false). When C
                // returns false, the content is skipped and composer2.u() runs instead.
                if (composer2.C(iIntValue & 1, (iIntValue & 3) != 2)) {
                    ((L1.f_2) this.target).d((n1.b0_2) this.arg, composer2, 0);
                } else {
                    composer2.u();
                }
                return ca.D_2.a;
            case 6:
                D1.o_2 c1 = (D1.o_2) obj;
                ((Integer) obj2).intValue();
                // Here arg must be a one-argument callback for the dialog.
                VoiceDialogKt.VoiceSearchDialog((SearchPageExtra) this.target, (qa.l_2) this.arg, c1, D1.u_2.e(1));
                return ca.D_2.a;
            // Any kind outside 0 to 6 lands here and draws the attachment status.
            default:
                D1.o_2 composer3 = (D1.o_2) obj;
                ((Integer) obj2).intValue();
                DfileViewerKt.AttachmentStatus((Post) this.target, (Attachment) this.arg, composer3, D1.u_2.e(1));
                return ca.D_2.a;
        }
    }
}
