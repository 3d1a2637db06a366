/*
 * Replays one of four calls from a stored target, one argument and an int. Kind 0 calls h on an
 * f_2 target, kind 1 draws FeedScreenKt2.likeButton, and kind 2 draws ProfileScreenKt.vipBanner
 * with a Bitmap. Any other kind calls c5.l_2.a for an androidx.media3.exoplayer.c_2 target and an
 * S1.j_2.a_2 element.
 */
package app.workers.tasks;

import L1.f_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.feed.FeedScreenKt2;
import app.feed.ReelsScreen;
import app.profile.ProfileScreen;
import app.profile.ProfileScreenKt;

import android.graphics.Bitmap;

import com.dalriza.sanatan.data.PostWithScore;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BitmapPostTask implements Function2 {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final int flags;

    /**
     * Takes flags and kind before the two objects; the overload at the end fixes kind at 3 for the
     * c5.l_2.a path.
     */
    public BitmapPostTask(int flags, int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object input, Object changed) {
        int kind = this.kind;
        Composer composer = (Composer) input;
        Integer changedInt = (Integer) changed;
        switch (kind) {
            case 0:
                changedInt.intValue();
                // Kind 0 ORs 1 into the result of updateChangedFlags, while kinds 1 and 2 OR it
                // into flags before the call.
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(this.flags) | 1;
                ((f_2) target).h(this.argument, composer, changedBits);
                return Unit.INSTANCE;
            case 1:
                changedInt.getClass();
                int changedBits1 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                FeedScreenKt2.likeButton((ReelsScreen) this.target, (PostWithScore) this.argument, composer, changedBits1);
                return Unit.INSTANCE;
            case 2:
                changedInt.getClass();
                int changedBits2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ProfileScreenKt.vipBanner((ProfileScreen) this.target, (Bitmap) this.argument, composer, changedBits2);
                return Unit.INSTANCE;
            default:
                changedInt.getClass();
                // In this branch flags travels as an ordinary argument to c5.l_2.a, and the
                // changed bits come from the constant 385 alone.
                int changedBits3 = RecomposeScopeImplKt.updateChangedFlags(385);
                S1.j_2.a_2 element = (S1.j_2.a_2) this.argument;
                int flags = this.flags;
                c5.l_2.a((androidx.media3.exoplayer.c_2) this.target, element, flags, composer, changedBits3);
                return Unit.INSTANCE;
        }
    }

    public BitmapPostTask(androidx.media3.exoplayer.c_2 target, S1.j_2.a_2 argument, int flags, int i) {
        this.kind = 3;
        this.target = target;
        this.argument = argument;
        this.flags = flags;
    }
}
