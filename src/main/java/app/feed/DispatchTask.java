/*
 * Holds one target object and a kind selector. On invoke it either replays a composable call for
 * that target (kinds 0 to 8) or, for any other kind, adds a Float to the number held in a
 * MutableState. In kinds 0 to 8 the two arguments are a Composer and a changed flag, and the
 * target is cast to the type each composable expects. The kind and the target's runtime type must
 * agree, or the cast throws ClassCastException.
 */
package app.feed;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.camera.MultiMediaViewerKt;
import app.mantra.MantraPlayer;
import app.mantra.MantraPlayerKt;
import app.mantra.SolutionInputScreenKt;
import app.mantra.SuggestedMantraScreen;
import app.navigation.Destination;
import app.payment.SubscriptionScreenKt;
import app.profile.FeedBackScreen;
import app.profile.FeedBackScreenKt;
import app.profile.InitialAvatar;
import app.screen.UserScreen;
import app.share.UserProfilePicKt;

import com.dalriza.sanatan.data.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchTask implements Function2 {
    /**
     * Selects the branch in invoke: 0 to 8 each name one composable, and any other value takes the
     * state-update path, which the MutableState constructor chooses with 9.
     */
    public final int kind;
    public final Object target;

    public DispatchTask(int i, int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds the state-update variant; kind 9 reaches the default branch because no case is
     * numbered 9.
     */
    public DispatchTask(MutableState target) {
        this.kind = 9;
        this.target = target;
    }

    @Override
    public final Object invoke(Object input, Object changed) {
        // Each composable branch computes its changed bits from a fixed constant rather than from
        // the incoming argument; most use 1, while VideoThumbnail uses 49 and mainVipView uses 9.
        switch (kind) {
            case 0:
                Composer composer = (Composer) input;
                ((Integer) changed).getClass();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(1);
                Parcelable2.render((Destination) target, composer, changedBits);
                return Unit.INSTANCE;
            case 1:
                Composer composer1 = (Composer) input;
                ((Integer) changed).getClass();
                int changedBits1 = RecomposeScopeImplKt.updateChangedFlags(1);
                MantraPlayerKt.NextMantraSection((MantraPlayer) target, composer1, changedBits1);
                return Unit.INSTANCE;
            case 2:
                Composer composer2 = (Composer) input;
                ((Integer) changed).getClass();
                int changedBits2 = RecomposeScopeImplKt.updateChangedFlags(1);
                SolutionInputScreenKt.SolutionInput((SuggestedMantraScreen) target, composer2, changedBits2);
                return Unit.INSTANCE;
            case 3:
                Composer composer3 = (Composer) input;
                ((Integer) changed).getClass();
                int changedBits3 = RecomposeScopeImplKt.updateChangedFlags(1);
                FeedBackScreenKt.renderFeedbackForm((FeedBackScreen) target, composer3, changedBits3);
                return Unit.INSTANCE;
            case 4:
                Composer composer4 = (Composer) input;
                ((Integer) changed).getClass();
                int changedBits4 = RecomposeScopeImplKt.updateChangedFlags(1);
                InitialAvatar.avatar((String) target, composer4, changedBits4);
                return Unit.INSTANCE;
            case 5:
                Composer composer5 = (Composer) input;
                ((Integer) changed).getClass();
                int changedBits5 = RecomposeScopeImplKt.updateChangedFlags(49);
                MultiMediaViewerKt.VideoThumbnail((Uri) target, composer5, changedBits5);
                return Unit.INSTANCE;
            case 6:
                Composer composer6 = (Composer) input;
                ((Integer) changed).getClass();
                int changedBits6 = RecomposeScopeImplKt.updateChangedFlags(9);
                SubscriptionScreenKt.mainVipView((UserScreen) target, composer6, changedBits6);
                return Unit.INSTANCE;
            case 7:
                Composer composer7 = (Composer) input;
                ((Integer) changed).getClass();
                int changedBits7 = RecomposeScopeImplKt.updateChangedFlags(1);
                r1.T_2.d((C1.W0_2) target, composer7, changedBits7);
                return Unit.INSTANCE;
            case 8:
                Composer composer8 = (Composer) input;
                ((Integer) changed).getClass();
                int changedBits8 = RecomposeScopeImplKt.updateChangedFlags(1);
                UserProfilePicKt.ProfilePicSimple((User) target, composer8, changedBits8);
                return Unit.INSTANCE;
            default:
                // In this branch the arguments are not a Composer and an Integer: the first is an
                // m2.w_2 that gets a null check and an a() call, and the second is a Float delta.
                m2.w_2 change = (m2.w_2) input;
                float floatValue = (Float) changed;
                Intrinsics.checkNotNullParameter(change, "change");
                change.a();
                MutableState state = (MutableState) target;
                // Reads the current value as a Number, adds the delta and writes back a boxed
                // Float, so 2.5 with a delta of 1.0 becomes 3.5; the state must already hold a
                // number or the cast fails.
                state.setValue(Float.valueOf(((Number) state.getValue()).floatValue() + floatValue));
                return Unit.INSTANCE;
        }
    }
}
