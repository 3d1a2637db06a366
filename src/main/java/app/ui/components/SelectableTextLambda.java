/*
 * Function2 over a Composer and an Integer that calls TextKt.SelectableText with the annotated
 * text, style, modifier, colour, line limits, enabled flag and click callback captured at
 * construction.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectableTextLambda implements Function2 {
    public final D2.c_2 $annotatedText;
    public final long $color;
    public final boolean $enabled;
    public final int $maxLines;
    /**
     * minLines follows maxLines in both the constructor and the call; both are ints, so a swap
     * would compile.
     */
    public final int $minLines;
    /**
     * Passed on to SelectableText; invoke never calls it.
     */
    public final Function1 $onClick;
    public final TextStyle $style;
    public final S1.j_2 $modifier;

    public SelectableTextLambda(D2.c_2 annotatedText, TextStyle style, S1.j_2 modifier, long color, int maxLines, int minLines, boolean enabled, Function1 onClick, int changed) {
        this.$annotatedText = annotatedText;
        this.$style = style;
        this.$modifier = modifier;
        this.$color = color;
        this.$maxLines = maxLines;
        this.$minLines = minLines;
        this.$enabled = enabled;
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flags come from a fixed constant, identical on every call and unrelated to the
        // Integer argument.
        TextKt.SelectableText(this.$annotatedText, this.$style, this.$modifier, this.$color, this.$maxLines, this.$minLines, this.$enabled, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(805334065));
        return Unit.INSTANCE;
    }
}
