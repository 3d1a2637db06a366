/*
 * Replays a stored call to CallbackEffects.callbackEffect for the composer it receives, reusing
 * the captured key, content, force flag and change mask, so every invocation repeats the same
 * call.
 */
package app.dispatch2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import effects.CallbackEffects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentInvoker implements Function2 {
    public final boolean force;
    public final Function0 content;
    public final int changed;
    public final int key;

    public ContentInvoker(int changed, int key, Function0 content, boolean force) {
        this.force = force;
        this.content = content;
        this.changed = changed;
        this.key = key;
    }

    @Override
    public final Object invoke(Object composerArg, Object object) {
        Composer composer = (Composer)composerArg;
        ((Integer)object).intValue();
        // The incoming integer is only unboxed. The flags come from the captured mask with its
        // lowest bit set, passed through updateChangedFlags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CallbackEffects.callbackEffect(flags, this.key, composer, this.content, this.force);
        return Unit.INSTANCE;
    }
}
