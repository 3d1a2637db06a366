/*
 * Function2 over a Composer and an Integer that calls LabeledTextFieldKt.LabeledTextField with
 * fourteen values captured at construction, in the constructor's own order, plus the captured
 * changed and defaults masks. Every argument is positional, so the constructor and the call must
 * list the parameters identically.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LabeledTextFieldLambda implements Function2 {
    public final String $label;
    public final Function1 $onValueChange;
    public final float $paddingBottom;
    public final float $paddingEnd;
    public final float $paddingStart;
    public final String $placeholder;
    public final boolean $enabled;
    /**
     * Held only to be forwarded; invoke never calls leadingIcon or trailingIcon itself.
     */
    public final Function2 $leadingIcon;
    public final int $maxLines;
    public final int $minLines;
    public final Function2 $trailingIcon;
    public final I2.I_2 $value;
    public final S1.j_2 $modifier;
    public final X1.A_2 $visualTransformation;
    public final int $$changed;
    /**
     * Defaults mask, passed as the final argument untouched.
     */
    public final int $$default;

    /**
     * Same-typed neighbours (label and placeholder, minLines and maxLines, leadingIcon and
     * trailingIcon, and the three paddings) can be swapped without a compile error, so keep this
     * order matched to the call.
     */
    public LabeledTextFieldLambda(I2.I_2 value, S1.j_2 modifier, String label, String placeholder, int minLines, int maxLines, X1.A_2 visualTransformation, Function2 leadingIcon, Function2 trailingIcon, boolean enabled, float paddingStart, float paddingEnd, float paddingBottom, Function1 onValueChange, int changed, int defaults) {
        this.$value = value;
        this.$modifier = modifier;
        this.$label = label;
        this.$placeholder = placeholder;
        this.$minLines = minLines;
        this.$maxLines = maxLines;
        this.$visualTransformation = visualTransformation;
        this.$leadingIcon = leadingIcon;
        this.$trailingIcon = trailingIcon;
        this.$enabled = enabled;
        this.$paddingStart = paddingStart;
        this.$paddingEnd = paddingEnd;
        this.$paddingBottom = paddingBottom;
        this.$onValueChange = onValueChange;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the changed flags gain bit 0: captured 6 becomes 7, while the defaults mask goes
        // through as it is.
        LabeledTextFieldKt.LabeledTextField(this.$value, this.$modifier, this.$label, this.$placeholder, this.$minLines, this.$maxLines, this.$visualTransformation, this.$leadingIcon, this.$trailingIcon, this.$enabled, this.$paddingStart, this.$paddingEnd, this.$paddingBottom, this.$onValueChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
