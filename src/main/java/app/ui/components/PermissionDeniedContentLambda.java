/*
 * Function2 over a Composer and an Integer that calls PermissionScreen.PermissionDeniedContent
 * with the message, retry flag and retry handler captured at construction.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PermissionDeniedContentLambda implements Function2 {
    public final boolean $canRetry;
    public final String $message;
    public final Function0 $onRetry;

    public PermissionDeniedContentLambda(String message, boolean canRetry, Function0 onRetry, int changed) {
        this.$message = message;
        this.$canRetry = canRetry;
        this.$onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Flags are derived from the constant 1 and stay fixed across calls; the retry handler is
        // forwarded, never run here.
        PermissionScreen.PermissionDeniedContent(this.$message, this.$canRetry, this.$onRetry, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
