/*
 * Replays InvokerHolder.render with the captured force flag and content for whatever composer it
 * is given.
 */
package app.dispatch2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlaggedContentInvoker implements Function2 {
    public final boolean force;
    public final Function2 content;
    public final int changed;

    public FlaggedContentInvoker(boolean bl, Function2 function2, int n) {
        this.force = bl;
        this.content = function2;
        this.changed = n;
    }

    @Override
    public final Object invoke(Object composerArg, Object object) {
        Composer composer = (Composer)composerArg;
        ((Integer)object).intValue();
        // The second argument is unboxed but not used; the flags always come from the captured
        // mask with its lowest bit set.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        InvokerHolder.render(this.force, this.content, composer, flags);
        return Unit.INSTANCE;
    }
}
