/*
 * Captures a support chat context and an enabled flag so that, when called with a Composer, it
 * renders SendButton again; the stored flags, OR'd with 1 and passed through updateChangedFlags,
 * become its changed value.
 */
package app.music.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeWithBoolean implements Function2 {

    public final SupportChatBoxContext owner;
    public final boolean enabled;
    public final int flags;

    public RecomposeWithBoolean(final SupportChatBoxContext owner, final boolean enabled, final int flags) {
        this.owner = owner;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        SupportChatModelsKt.SendButton(this.owner, enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
