/*
 * DrawScope block that paints two arcs with ButtonSamplesKt.drawBorderArc, a full ring in the
 * background brush and then a progress arc in the progress brush, sharing stroke width, radius and
 * drawScope.p().
 */
package app.ui.components;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CanvasDrawLambda implements Function1 {
    public final Z1.O $backgroundBrush;
    public final float $progress;
    public final Z1.O $progressBrush;
    public final float $radius;
    public final float $strokeWidth;

    public CanvasDrawLambda(Z1.O backgroundBrush, float strokeWidth, float radius, Z1.O progressBrush, float progress) {
        this.$backgroundBrush = backgroundBrush;
        this.$strokeWidth = strokeWidth;
        this.$radius = radius;
        this.$progressBrush = progressBrush;
        this.$progress = progress;
    }

    @Override
    public final Object invoke(Object receiver) {
        DrawScope drawScope = (DrawScope) receiver;
        // Throws before anything is drawn if the scope is null.
        Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
        Z1.O brush = this.$backgroundBrush;
        float strokeWidth = this.$strokeWidth;
        float radius = this.$radius;
        // The ring goes first so the progress arc, drawn next, lies on top; progress fills the
        // slot that holds 360.0f here, so 90 sits on that same scale.
        ButtonSamplesKt.drawBorderArc(drawScope, brush, strokeWidth, 360.0f, radius, drawScope.p());
        ButtonSamplesKt.drawBorderArc(drawScope, this.$progressBrush, this.$strokeWidth, this.$progress, this.$radius, drawScope.p());
        return Unit.INSTANCE;
    }
}
