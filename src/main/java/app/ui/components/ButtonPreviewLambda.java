/*
 * Function2 over a Composer and an Integer that calls ButtonSamplesKt.ButtonPreview with the width
 * and height captured at construction.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ButtonPreviewLambda implements Function2 {
    public final float $height;
    public final float $width;

    public ButtonPreviewLambda(float width, float height, int changed) {
        this.$width = width;
        this.$height = height;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Width and height are both floats passed by position, so swapping them in the constructor
        // call compiles without error and swaps the two values ButtonPreview receives.
        ButtonSamplesKt.ButtonPreview(this.$width, this.$height, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
