/*
 * Maps pager scroll state to a horizontal IntOffset: valueFor is read for index k() mod pageCount
 * and for its neighbour in the direction of the sign of l(), blended by the absolute value of l(),
 * clamped to [0, pageCount - 1] and scaled by pageWidth + spacing.
 */
package app.ui.components;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.IntOffset;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class OffsetLambda implements Function1 {
    public final Function1 $valueFor;
    public final int $pageCount;
    public final o1.N_2 $pagerState;
    public final int $pageWidth;
    public final int $spacing;

    public OffsetLambda(Function1 valueFor, o1.N_2 pagerState, int pageCount, int pageWidth, int spacing) {
        this.$valueFor = valueFor;
        this.$pagerState = pagerState;
        this.$pageCount = pageCount;
        this.$pageWidth = pageWidth;
        this.$spacing = spacing;
    }

    @Override
    public final Object invoke(Object receiver) {
        Density density = (Density) receiver;
        Intrinsics.checkNotNullParameter(density, "$this$offset");
        o1.N_2 pagerState = this.$pagerState;
        // A pageCount of 0 makes this remainder throw ArithmeticException.
        Integer pageIndex = pagerState.k() % this.$pageCount;
        int intValue = ((Number) this.$valueFor.invoke(pageIndex)).intValue();
        float l = pagerState.l();
        // Interpolate between the value of the current page and that of the page being scrolled towards.
        float delta = ((Number) this.$valueFor.invoke(pagerState.k() % this.$pageCount + (int) Math.signum(l))).intValue() - intValue;
        // Example: values 2 and 4 with l() = 0.25 give 0.25 * 2 + 2 = 2.5; valueFor must accept
        // the neighbour index even when it is -1 or pageCount.
        float position = Math.abs(l) * delta + intValue;
        int lastIndex = this.$pageCount - 1;
        // With pageCount 3 the upper bound is 2, so the 2.5 above becomes 2.0.
        float clamped = RangesKt.coerceIn(position, 0.0f, lastIndex < 0 ? 0 : lastIndex);
        // x fills the high 32 bits and y = 0 the low ones; pageWidth 100 and spacing 8 at 2.0 give
        // x = 216.
        long packed = (long) (int) ((this.$pageWidth + this.$spacing) * clamped) << 32 | 0 & 0xffffffffL;
        return new IntOffset(packed);
    }
}
