package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block that calls CachingImage again with the captured resource id and modifier.
 */
public final class AsyncImageLambda implements Function2 {
    public final S1.j_2 $modifier;
    public final int $resId;

    public AsyncImageLambda(int resId, int changed, S1.j_2 modifier) {
        this.$resId = resId;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // CachingImage takes the resource id and modifier, then the composer, the flags and the
        // defaults mask (none: the captured modifier is passed).
        AsyncImageKt.CachingImage(this.$resId, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1), 0);
        return Unit.INSTANCE;
    }
}
