/*
 * Function2 over a Composer and an Integer that calls ComposeComponents.PagerIndicator with the
 * pager state, page count, modifier, colour function, active and inactive colours, dot size and
 * spacing, border width and shape captured at construction.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PagerIndicatorLambda implements Function2 {
    /**
     * activeColor and inactiveColor are both longs passed by position, so swapping them compiles
     * and exchanges the two colours PagerIndicator receives.
     */
    public final long $activeColor;
    public final float $borderWidth;
    public final Function1 $colorFor;
    public final float $dotSize;
    public final float $dotSpacing;
    public final long $inactiveColor;
    public final o1.N_2 $pagerState;
    public final int $pageCount;
    public final q1.f_2 $shape;
    public final S1.j_2 $modifier;
    public final int $$changed;

    /**
     * dotSize, dotSpacing and borderWidth are three floats in a row; their order here and in the
     * call must match.
     */
    public PagerIndicatorLambda(o1.N_2 pagerState, int pageCount, S1.j_2 modifier, Function1 colorFor, long activeColor, long inactiveColor, float dotSize, float dotSpacing, float borderWidth, q1.f_2 shape, int changed) {
        this.$pagerState = pagerState;
        this.$pageCount = pageCount;
        this.$modifier = modifier;
        this.$colorFor = colorFor;
        this.$activeColor = activeColor;
        this.$inactiveColor = inactiveColor;
        this.$dotSize = dotSize;
        this.$dotSpacing = dotSpacing;
        this.$borderWidth = borderWidth;
        this.$shape = shape;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The changed flags gain bit 0 before use, for example 10 becomes 11.
        ComposeComponents.PagerIndicator(this.$pagerState, this.$pageCount, this.$modifier, this.$colorFor, this.$activeColor, this.$inactiveColor, this.$dotSize, this.$dotSpacing, this.$borderWidth, this.$shape, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
