/*
 * Function2 over a Composer and an Integer that calls ButtonSamplesKt.AnimatedTextButton with the
 * captured size.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AnimatedTextButtonLambda implements Function2 {
    public final float $size;

    public AnimatedTextButtonLambda(int changed, float size) {
        this.$size = size;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flag input is the constant 7, unlike the 1 of the other size-only lambdas, and it
        // does not depend on the Integer argument.
        ButtonSamplesKt.AnimatedTextButton(this.$size, composer, RecomposeScopeImplKt.updateChangedFlags(7));
        return Unit.INSTANCE;
    }
}
