/*
 * Captures every argument of one FeedScreenKt2.iconAction call so the call can be replayed later
 * with whatever Composer is supplied, in the composer-plus-changed-flags shape Compose uses when
 * it restarts a composable.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.graphics.Brush;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BoundAction implements Function2 {
    public final Function0 callback;
    public final int extra;
    public final int flags;
    public final int mode;
    public final String name;
    public final Brush source;

    public BoundAction(String name, int flags, Brush source, Function0 callback, int mode, int extra) {
        this.name = name;
        this.flags = flags;
        this.source = source;
        this.callback = callback;
        this.mode = mode;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object input, Object changed) {
        Composer composer = (Composer) input;
        ((Integer) changed).getClass();
        // The changed bits sent on come from the stored mode with the value 1 ORed in, passed
        // through updateChangedFlags; the incoming changed argument only gets an Integer cast
        // check, and extra travels separately as the last parameter.
        int changedBits = RecomposeScopeImplKt.updateChangedFlags(this.mode | 1);
        Function0 callback = this.callback;
        int extra = this.extra;
        FeedScreenKt2.iconAction(this.name, this.flags, this.source, callback, composer, changedBits, extra);
        return Unit.INSTANCE;
    }
}
