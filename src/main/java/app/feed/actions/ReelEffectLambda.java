/*
 * Composable callback with two constructors. One fixes kind 1 for an S1.j_2 target; the other
 * takes a MessageHost and any kind. Kind 0 calls BannerListKt.BannerHeader, kind 1 calls r1.f_2.b
 * with number passed separately, and any other kind renders the MessageHost's Content. The
 * incoming flags argument is never read.
 */
package app.feed.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.base.MessageHost;
import app.home.HomeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReelEffectLambda implements Function2 {
    public final int kind;
    public final Object target;
    public final int number;

    /**
     * The first int argument is not stored; this constructor always produces kind 1.
     */
    public ReelEffectLambda(int ignored, int number, S1.j_2 target) {
        kind = 1;
        this.target = target;
        this.number = number;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        int kind = this.kind;
        Composer composer = (Composer) composerValue;
        switch (kind) {
            case 0:
                {
                    int changed = RecomposeScopeImplKt.updateChangedFlags(number | 1);
                    BannerListKt.BannerHeader((HomeViewModel) this.target, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // The changed mask is fixed at 1 here, and number travels as a separate
                    // argument.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                    S1.j_2 target = (S1.j_2) this.target;
                    r1.f_2.b(changed, number, composer, target);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Bit 0 is set, so number 0 gives 1 before normalising.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(number | 1);
                    ((MessageHost) this.target).Content(composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Stores whatever kind is given. With kind 2 or higher, invoke renders the host's Content.
     */
    public ReelEffectLambda(MessageHost messageHost, int number, int kind) {
        this.kind = kind;
        target = messageHost;
        this.number = number;
    }
}
