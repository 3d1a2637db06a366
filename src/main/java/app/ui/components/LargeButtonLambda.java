/*
 * Function2 over a Composer and an Integer that calls ButtonSamplesKt.LargeButton with the
 * captured size.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LargeButtonLambda implements Function2 {
    public final float $size;

    public LargeButtonLambda(int changed, float size) {
        this.$size = size;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Any first argument that is not a Composer makes this cast throw ClassCastException
        // before LargeButton runs.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        ButtonSamplesKt.LargeButton(this.$size, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
