/*
 * Function2 over a Composer and an Integer that calls ComposeComponents.FadingBanner with the
 * visibility flag, colour and dismissible flag captured at construction, along with the changed
 * and defaults masks.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FadingBannerLambda implements Function2 {
    /**
     * Colour kept as a raw long and passed without conversion.
     */
    public final long $color;
    public final boolean $dismissible;
    public final boolean $visible;
    public final int $$changed;
    public final int $$default;

    public FadingBannerLambda(boolean visible, long color, boolean dismissible, int changed, int defaults) {
        this.$visible = visible;
        this.$color = color;
        this.$dismissible = dismissible;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Changed flags get bit 0 set, so 2 becomes 3; defaults stay as captured.
        ComposeComponents.FadingBanner(this.$visible, this.$color, this.$dismissible, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
