/*
 * Runs a no-argument call on the captured target and returns a value, with kind choosing the
 * branch. Most branches close sheets or dialogs, open screens or start background work, and then
 * return ca.D_2.a. A few branches return a computed object or boolean instead. The fields are
 * fixed at construction, and an unlisted kind runs the default branch on an X1.A_2 target.
 */
package app.actions;

import A1.u_2;

import app.book.ui.BookReaderComponent;
import app.container.ScreenContainer;
import app.feed.actions.EmptyResultLambda;
import app.feed.actions.PremiumClickTracker;
import app.mantra.MusicBasePlayer;
import app.payment.VipPlanState;
import app.profile.FeedBackScreen;
import app.profile.PremiumClickCoroutine;
import app.profile.ProfileScreen;
import app.screen.BottomSheetComponentType;
import app.screen.CoreScreen;
import app.screen.DialogComponentType;
import app.screen.UserScreen;
import app.share.ShareButtonsKt;
import app.wallpaper.GodProfileScreen;

import r1.J0_2;
import r1.N0_2;

// Zero-argument actions over a captured target, selected by kind.
public final class ThunkAction implements qa.a_2 {
    /**
     * Chooses the branch in a(); a value with no case of its own runs the default branch.
     */
    public final int kind;
    /**
     * Must match the cast made by the branch that kind selects, or a() throws ClassCastException.
     */
    public final Object target;

    public ThunkAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                ((u_2) target).R.f();
                return Boolean.TRUE;
            case 1:
                ((BookReaderComponent) target).showBottomSheet(BottomSheetComponentType.NONE);
                return ca.D_2.a;
            case 2:
                // Clears the bottom sheet first and then the dialog, so both are set to NONE by
                // the time the call returns.
                CoreScreen screen = (GodProfileScreen) target;
                screen.showBottomSheet(BottomSheetComponentType.NONE);
                screen.showDialog(DialogComponentType.NONE);
                return ca.D_2.a;
            case 3:
                Ja.c_2 dispatcher = Ca.U_2.a;
                // The PremiumClickTracker work is started before openVipScreen is called with the
                // source "vip_banner" and an EmptyResultLambda(0) callback.
                C.d_2.v(Ca.E_2.a(Ja.b_2.y), null, new PremiumClickTracker(2, null), 3);
                EmptyResultLambda onResult = new EmptyResultLambda(0);
                UserScreen.openVipScreen((ScreenContainer) target, "vip_banner", null, onResult, 6);
                return ca.D_2.a;
            case 4:
                // Steps back to the previous item, wrapping around to the last one.
                Y4.r_2 player = (Y4.r_2) ((MusicBasePlayer) target).playerProvider.w();
                int count = player.Z().o();
                if (count != 0) {
                    // Adding count before the modulo keeps the operand non-negative, because
                    // Java's % keeps the sign of the dividend. For example, with count 5 and index
                    // 0 it gives (0−1+5)%5 = 4, and index 3 gives 2. The count != 0 check avoids
                    // an ArithmeticException from dividing by zero.
                    player.L((player.U() - 1 + count) % count);
                }
                return ca.D_2.a;
            case 5:
                P1.b_2 value = (P1.b_2) target;
                P1.k_2 owner = value.w;
                Object current = value.z;
                // The null check on z comes before owner.d, so d never receives a null current
                // value.
                if (current == null) {
                    throw new IllegalArgumentException("Value should be initialized");
                }
                return owner.d(value, current);
            case 6:
                ((FeedBackScreen) target).goBack();
                return ca.D_2.a;
            case 7:
                Ja.c_2 dispatcher2 = Ca.U_2.a;
                // Follows the same pattern as case 3: the PremiumClickCoroutine work starts first,
                // then the share sheet opens on the profile screen.
                C.d_2.v(Ca.E_2.a(Ja.b_2.y), null, new PremiumClickCoroutine(2, null), 3);
                BottomSheetComponentType shareSheet = ShareButtonsKt.shareInterface;
                ((ProfileScreen) target).showBottomSheet(shareSheet);
                return ca.D_2.a;
            case 8:
                ((VipPlanState) target).getClass();
                // Sets the query text to "Plan Changed Successful" through the static writer, with
                // no reference to the target instance.
                CoreScreen.ScreenQueryWriter.setQuery("Plan Changed Successful");
                return ca.D_2.a;
            case 9:
                return androidx.lifecycle.H_2.c((androidx.lifecycle.S_2) target);
            case 10:
                f1.f0_2 infiniteAnimationPolicy = (f1.f0_2) target;
                // Builds a new J0_2 around the target on every call, so each caller gets a fresh
                // instance.
                return new J0_2(infiniteAnimationPolicy);
            case 11:
                N0_2 state = (N0_2) target;
                D2.c_2 clickedSuggestion = state.b;
                D2.a0_2 suggestionList = (D2.a0_2) state.a.getValue();
                // selected stays null when the value of a or its a field is null, and then the
                // comparison runs against null.
                D2.c_2 selected = null;
                if (suggestionList != null) {
                    D2.Z_2 paged = suggestionList.a;
                    if (paged != null) {
                        selected = paged.a;
                    }
                }
                return ra.l_2.a(clickedSuggestion, selected);
            case 12:
                qa.a_2 function = (qa.a_2) target;
                // Calls the target's a() and discards its result, so this branch always returns
                // ca.D_2.a.
                function.a();
                return ca.D_2.a;
            default:
                // Any kind outside 0–12 passes the X1.A_2 target to the static X1.A_2.a.
                X1.A_2.a((X1.A_2) target);
                return ca.D_2.a;
        }
    }
}
