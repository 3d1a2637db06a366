/*
 * Function2 over a Composer and an Integer that calls ComposeComponents.ClickableSurface with the
 * captured enabled flag and click handler.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ClickableSurfaceLambda implements Function2 {
    public final boolean $enabled;
    public final Function0 $onClick;
    public final int $$changed;

    public ClickableSurfaceLambda(boolean enabled, Function0 onClick, int changed) {
        this.$enabled = enabled;
        // Held as given; invoke forwards the handler without calling it.
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The captured flags get bit 0 set first, so 0 becomes 1 and 2 becomes 3, before
        // updateChangedFlags processes them.
        ComposeComponents.ClickableSurface(this.$enabled, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
