/*
 * Function2 over a Composer and an Integer that calls ChipButtonsKt.CompactChipButton with the
 * label, modifier, enabled flag, optional icon, selected flag, configuration and click handler
 * captured at construction, in the constructor's order.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CompactChipButtonLambda implements Function2 {
    public final ButtonConf $conf;
    public final boolean $enabled;
    public final Integer $icon;
    public final String $label;
    public final S1.j_2 $modifier;
    public final Function0 $onClick;
    /**
     * Boolean passed by position like enabled, so reordering either list silently trades the two
     * values.
     */
    public final boolean $selected;
    public final int $$changed;
    public final int $$default;

    public CompactChipButtonLambda(String label, S1.j_2 modifier, boolean enabled, Integer icon, boolean selected, ButtonConf conf, Function0 onClick, int changed, int defaults) {
        this.$label = label;
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$icon = icon;
        this.$selected = selected;
        this.$conf = conf;
        this.$onClick = onClick;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is set only on the changed flags, for example 8 | 1 = 9; the defaults mask goes
        // through as captured.
        ChipButtonsKt.CompactChipButton(this.$label, this.$modifier, this.$enabled, this.$icon, this.$selected, this.$conf, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
