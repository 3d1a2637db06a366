/*
 * Runs a no-argument call on the captured target and returns a value, with kind choosing the
 * branch. Navigation, sheet and overlay branches return the shared ca.D_2.a value, while the
 * others return a computed result such as a string, a size, a boolean or a tag list. Both fields
 * are set once in the constructor and read on every call to a(). Each branch casts target to its
 * own type, so a kind paired with the wrong target fails with ClassCastException only when a()
 * runs.
 */
package app.actions;

import A1.u_2;

import D1.K0_2;

import app.book.ui.BookReaderScreen;
import app.mandir.PujaStep;
import app.mantra.MantraScreenComponent;
import app.music.ui.MusicPageScreen;
import app.profile.ProfileScreen;
import app.screen.BottomSheetComponentType;
import app.screen.DialogComponentType;
import app.screen.OverlayComponentType;
import app.screen.UserScreen;
import app.share.ShareButtonsKt;
import app.status.StatusProfileEditScreen;

import com.dalriza.sanatan.data.Post;

import java.util.List;

// Zero-argument actions over a captured target, selected by kind.
public final class MiscAction implements qa.a_2 {
    /**
     * Chooses the branch in a(); a value with no case of its own runs the default branch, which
     * needs a K0_2 target.
     */
    public final int kind;
    /**
     * Has no fixed type; it must match the cast made by the branch that kind selects.
     */
    public final Object target;

    public MiscAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                ((u_2) target).R.p();
                // Returns Boolean.TRUE rather than ca.D_2.a, unlike the screen branches.
                return Boolean.TRUE;
            case 1:
                ((BookReaderScreen) target).goBack();
                return ca.D_2.a;
            case 2:
                // The element comes from the target's next(), so each call moves the target
                // forward by one and returns a different string.
                String text = ((F9.c0_2) target).next().toString();
                ra.l_2.e(text, "toString(...)");
                return text;
            case 3:
                int stableState = G.i_2.Q;
                // The h5.a_2 passed into the call chain on the target is the same instance that
                // gets returned.
                h5.a_2 result = new h5.a_2();
                ((G.i_2) target).c().b.c(result);
                return result;
            case 4:
                qa.p_2 callback = (qa.p_2) target;
                PujaStep step = PujaStep.CHOOSE_FLOWER;
                Long delay = 1000L;
                // Passes PujaStep.CHOOSE_FLOWER and the Long 1000 to the callback's j; it does not
                // wait for anything itself.
                callback.j(step, delay);
                return ca.D_2.a;
            case 5:
                int stable = UserScreen.stable;
                // Cases 5 and 8 both build SaverSave(12) options and differ only in the target
                // type and the route string.
                SaverSave options = new SaverSave(12);
                ((MantraScreenComponent) target).navigate("mantra/suggestion", options);
                return ca.D_2.a;
            case 6:
                BottomSheetComponentType shareSheet = ShareButtonsKt.shareInterface;
                ((MusicPageScreen) target).showBottomSheet(shareSheet);
                return ca.D_2.a;
            case 7:
                OverlayComponentType overlay = ProfileScreen.DIALOG_PROFILE_PICTURE_FULL_DATA;
                ((ProfileScreen) target).showOverlay(overlay);
                return ca.D_2.a;
            case 8:
                int stableStatus = UserScreen.stable;
                SaverSave statusOptions = new SaverSave(12);
                ((StatusProfileEditScreen) target).navigate("status/profile/edit", statusOptions);
                return ca.D_2.a;
            case 9:
                // Returns the size of the list, boxed as an Integer.
                return ((List) target).size();
            case 10:
                return b1.i0_2.f(((Ca.D_2) target).getCoroutineContext());
            case 11:
                b1.k0_2 state = (b1.k0_2) target;
                // True when ra.l_2.a on d's value and a.C() is false, or g.b() is not
                // Long.MIN_VALUE, or h holds true; evaluation stops at the first true term, so
                // later fields are not read.
                return !ra.l_2.a(state.d.getValue(), state.a.C()) || state.g.b() != Long.MIN_VALUE
                        || (Boolean) state.h.getValue();
            case 12:
                return Post.buildTags((Post) target);
            case 13:
                return ((n1.a0_2) target).L.b();
            case 14:
                // Returns the target itself with only a cast.
                return (Y1.c_2) target;
            case 15:
                r5.o_2 holder = (r5.o_2) target;
                return holder.w.b(holder.x);
            default:
                // Any kind outside 0–15 lands here and sets the K0_2 target to
                // DialogComponentType.NONE.
                DialogComponentType none = DialogComponentType.NONE;
                ((K0_2) target).setValue(none);
                return ca.D_2.a;
        }
    }
}
