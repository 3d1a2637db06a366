/*
 * Function2 over a Composer and an Integer that calls TextKt.StyledText with the text, style,
 * modifier, colour, line limits and the bold, italic and underlined flags captured at
 * construction, plus the changed and defaults masks.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StyledTextLambda implements Function2 {
    public final boolean $bold;
    public final long $color;
    public final boolean $italic;
    public final int $maxLines;
    public final int $minLines;
    public final TextStyle $style;
    public final String $text;
    public final S1.j_2 $modifier;
    public final boolean $underlined;
    public final int $$changed;
    public final int $$default;

    /**
     * bold, italic and underlined are three booleans in a row, and maxLines and minLines two ints;
     * their order here must match the call, since a swap still compiles.
     */
    public StyledTextLambda(String text, TextStyle style, S1.j_2 modifier, long color, int maxLines, int minLines, boolean bold, boolean italic, boolean underlined, int changed, int defaults) {
        this.$text = text;
        this.$style = style;
        this.$modifier = modifier;
        this.$color = color;
        this.$maxLines = maxLines;
        this.$minLines = minLines;
        this.$bold = bold;
        this.$italic = italic;
        this.$underlined = underlined;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the changed flags get bit 0, for example 6 | 1 = 7; defaults go through unchanged.
        TextKt.StyledText(this.$text, this.$style, this.$modifier, this.$color, this.$maxLines, this.$minLines, this.$bold, this.$italic, this.$underlined, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
