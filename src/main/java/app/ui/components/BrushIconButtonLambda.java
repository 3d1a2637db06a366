/*
 * Function2 over a Composer and an Integer that calls IconComponentsKt.BrushIconButton with the
 * icon id, modifier, size and click handler captured at construction, and forwards the captured
 * changed flags.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BrushIconButtonLambda implements Function2 {
    /**
     * Flags captured from the constructor; invoke ORs bit 0 into them before use.
     */
    public final int $$changed;
    public final int $icon;
    public final Z1.v_2 $modifier;
    public final Function0 $onClick;
    public final float $size;

    public BrushIconButtonLambda(int icon, Z1.v_2 modifier, float size, Function0 onClick, int changed) {
        this.$icon = icon;
        this.$modifier = modifier;
        this.$size = size;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Example: captured flags 6 become 6 | 1 = 7, while odd flags such as 5 pass through the
        // OR unchanged.
        IconComponentsKt.BrushIconButton(this.$icon, this.$modifier, this.$size, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
