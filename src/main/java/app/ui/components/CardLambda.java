/*
 * Function2 over a Composer and an Integer that calls CardKt.Card with the enabled flag, elevation
 * and content captured at construction.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CardLambda implements Function2 {
    public final L1.f_2 $content;
    public final float $elevation;
    public final boolean $enabled;

    public CardLambda(boolean enabled, float elevation, L1.f_2 content, int changed) {
        this.$enabled = enabled;
        this.$elevation = elevation;
        this.$content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flags are built from the constant 385, so they stay the same on every call
        // regardless of the Integer argument or any captured value.
        CardKt.Card(this.$enabled, this.$elevation, this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(385));
        return Unit.INSTANCE;
    }
}
