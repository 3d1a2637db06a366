/*
 * Acts as one no-argument callback whose behavior is fixed by the integer kind given at
 * construction and applied to the single stored target. Each branch casts target to the type it
 * expects and runs one action, such as dismissing a screen, changing navigation or overlay state,
 * or reading a value. It returns that value or the shared ca.D_2.a result. Any kind outside 0 to
 * 16 falls through to firing the target's RemoteAction intent. A kind paired with a target of the
 * wrong type fails with a ClassCastException, which the outer catch rethrows unchanged.
 */
package app.core;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.app.RemoteAction;
import android.os.Build;
import android.util.Log;

import D1.M1_2;

import app.actions.ActivityOptionsHelper;
import app.actions.SaverSave;
import app.book.ui.BookReaderScreen;
import app.book.ui.BookScreen;
import app.gyan.viewer.GyanPortraitScreen;
import app.mandir.MandirEvent;
import app.post.ui.RubyStatusScreen;
import app.profile.FeedBackScreen;
import app.payment.RubyBuyComponents;
import app.screen.BottomSheetComponentType;
import app.screen.CoreScreen;
import app.screen.OverlayComponentType;
import app.screen.UserScreen;
import app.compose.effects.SearchViewModel;
import app.share.ShareButtonsKt;
import app.status.StatusProfileEditScreen;

public final class DelegatingCallable implements qa.a_2 {
    /**
     * Selects the branch in a(); it is set once in the constructor, so each instance always
     * performs the same action.
     */
    public final int kind;
    /**
     * Stored as Object and cast inside each branch; its runtime type must match what the chosen
     * kind expects.
     */
    public final Object target;

    public DelegatingCallable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object a() {
        try {
            switch (this.kind) {
                case 0:
                    b1.o_2 vector = MagnifierAnimation.initialVector;
                    // Copies the packed long out of the state's current value into a fresh Y1.b_2,
                    // so the caller gets a snapshot taken at call time rather than a live
                    // reference.
                    long packedOffset = ((Y1.b_2) ((M1_2) this.target).getValue()).a;
                    return new Y1.b_2(packedOffset);
                case 1:
                    ((D1.e1_2) this.target).M();
                    return ca.D_2.a;
                case 2:
                    ((BookScreen) this.target).dismiss();
                    return ca.D_2.a;
                case 3:
                    // Opens the share bottom sheet on the reader by setting its navigation state
                    // to the shared shareInterface value.
                    BottomSheetComponentType shareType = ShareButtonsKt.shareInterface;
                    ((BookReaderScreen) this.target).setNavigationState(shareType);
                    return ca.D_2.a;
                case 4:
                    return F9.F_2.b(((F9.C_2) this.target).a);
                case 5:
                    GyanPortraitScreen gyanScreen = (GyanPortraitScreen) this.target;
                    // The share is recorded against the item id before the navigation state
                    // changes, so it is already recorded if the navigation call throws.
                    gyanScreen.viewModel.repository.recordShare(gyanScreen.item.get_id());
                    gyanScreen.setNavigationState(ShareButtonsKt.gyanShareInterface);
                    return ca.D_2.a;
                case 6:
                    MandirEvent event = MandirEvent.CHOOSE_FLOWER_END;
                    // Zero is boxed as a Long because the two-argument callback accepts only
                    // Objects.
                    Long zero = 0L;
                    ((qa.p_2) this.target).j(event, zero);
                    return ca.D_2.a;
                case 7:
                    SearchViewModel searchViewModel = (SearchViewModel) this.target;
                    // Cancels the helper's work first and only then clears the loading flag, so
                    // the model reports not loading once this returns.
                    searchViewModel.helper.cancel();
                    searchViewModel.setLoading(false);
                    return ca.D_2.a;
                case 8:
                    OverlayComponentType overlay = FeedBackScreen.videoOverlayKey;
                    ((FeedBackScreen) this.target).removeOverlay(overlay);
                    return ca.D_2.a;
                case 9:
                    Ra.x_2 source = ((Ra.S_2) this.target).b;
                    // Delegates to the source when one is set; with a null source it returns the
                    // fallback Ra.T_2.a instead of throwing.
                    return source != null ? source.a() : Ra.T_2.a;
                case 10:
                    int startingIndex = UserScreen.STARTING_INDEX;
                    SaverSave saverSave = new SaverSave(12);
                    StatusProfileEditScreen editScreen = (StatusProfileEditScreen) this.target;
                    editScreen.navigate("status/profile/edit", saverSave);
                    return ca.D_2.a;
                case 11:
                    BottomSheetComponentType none = BottomSheetComponentType.NONE;
                    RubyStatusScreen rubyStatusScreen = (RubyStatusScreen) this.target;
                    // Both steps go through the CoreScreen view of the target: the bottom sheet is
                    // reset to NONE and then the RubyBuyComponents overlay is removed, closing
                    // both layers in one call.
                    CoreScreen coreScreen = rubyStatusScreen;
                    coreScreen.setNavigationState(none);
                    coreScreen.removeOverlay(RubyBuyComponents.overlayTag);
                    return ca.D_2.a;
                case 12:
                    return (float) ((d1.y0_2) this.target).K.a.n();
                case 13:
                    za.k_2 regex = null;
                    // The wrapper is built only when a pattern string exists; a null pattern makes
                    // this branch return null, which callers must handle.
                    String pattern = ((d5.j_2) this.target).c;
                    if (pattern != null) {
                        regex = new za.k_2(pattern, 0);
                    }
                    return regex;
                case 14:
                    return ((l1.H_2) this.target).g().i();
                case 15:
                    return ((n1.a0_2) this.target).L.d();
                case 16:
                    return ((ValueProvider) this.target).provide();
            }
            // Default path for every kind not matched above: target is treated as a RemoteAction
            // and its PendingIntent is sent.
            PendingIntent actionIntent = ((RemoteAction) this.target).getActionIntent();
            // On API 34 and later the send carries basic ActivityOptions passed through
            // ActivityOptionsHelper.setBackgroundStartModeAllowed; older releases use the plain
            // send().
            if (Build.VERSION.SDK_INT >= 34) {
                try {
                    actionIntent.send(ActivityOptionsHelper.setBackgroundStartModeAllowed(ActivityOptions.makeBasic()).toBundle());
                    return ca.D_2.a;
                } catch (PendingIntent.CanceledException exception) {
                    // A cancelled intent on API 34 and later is logged under the
                    // TextClassification tag and swallowed, so the caller still gets the normal
                    // result; the older send() has no such catch, and its CanceledException
                    // reaches the outer handler.
                    String prefix = "error sending pendingIntent: ";
                    String separator = " error: ";
                    StringBuilder builder = new StringBuilder(prefix);
                    builder.append(actionIntent);
                    builder.append(separator);
                    builder.append(exception);
                    String message = builder.toString();
                    Log.e("TextClassification", message);
                    return ca.D_2.a;
                }
            } else {
                actionIntent.send();
                return ca.D_2.a;
            }
        } catch (Throwable thrown) {
            // Rethrows whatever was thrown, checked or not, without wrapping, so callers see the
            // original exception type even though a() declares none.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions unchanged without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is converted at runtime; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
