/*
 * Function2 over a Composer and an Integer that calls ButtonSamplesKt.CompactButton with the size
 * captured at construction.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CompactButtonLambda implements Function2 {
    public final float $size;

    public CompactButtonLambda(int changed, float size) {
        this.$size = size;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Each call passes identical flags, built from the constant 1, whatever Integer arrives as
        // the second argument.
        ButtonSamplesKt.CompactButton(this.$size, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
