/*
 * Function2 over a Composer and an Integer that calls IconComponentsKt.TitledPainter with the
 * captured painter, title, colour and action, plus the captured changed flags.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TitledPainterLambda implements Function2 {
    /**
     * Colour held as a raw long and passed without conversion.
     */
    public final long $color;
    public final e2.c_2 $painter;
    public final String $title;
    public final int $$changed;
    /**
     * Forwarded to TitledPainter; invoke does not run it.
     */
    public final Function0 $action;

    public TitledPainterLambda(e2.c_2 painter, String title, long color, Function0 action, int changed) {
        this.$painter = painter;
        this.$title = title;
        this.$color = color;
        this.$action = action;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Changed flags get bit 0 set first, so 8 becomes 9.
        IconComponentsKt.TitledPainter(this.$painter, this.$title, this.$color, this.$action, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
