/*
 * Function2 over a Composer and an Integer that calls ButtonSamplesKt.StyledButton with the width,
 * height, background and border brushes, corner radius and border width captured at construction,
 * plus the changed and defaults masks.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StyledButtonLambda implements Function2 {
    public final Z1.O $backgroundBrush;
    public final Z1.O $borderBrush;
    public final float $borderWidth;
    public final float $cornerRadius;
    public final float $height;
    public final int $$changed;
    public final int $$default;
    public final float $width;

    /**
     * width, height, cornerRadius and borderWidth are all floats and the two brushes share a type,
     * so keep this order matched to the call; a swap compiles.
     */
    public StyledButtonLambda(float width, float height, Z1.O backgroundBrush, Z1.O borderBrush, float cornerRadius, float borderWidth, int changed, int defaults) {
        this.$width = width;
        this.$height = height;
        this.$backgroundBrush = backgroundBrush;
        this.$borderBrush = borderBrush;
        this.$cornerRadius = cornerRadius;
        this.$borderWidth = borderWidth;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Changed flags 2 become 3 through the OR; defaults pass unchanged.
        ButtonSamplesKt.StyledButton(this.$width, this.$height, this.$backgroundBrush, this.$borderBrush, this.$cornerRadius, this.$borderWidth, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
