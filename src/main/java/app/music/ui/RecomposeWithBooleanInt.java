/*
 * Stores a message window, a flag and two ints, and when given a Composer it renders SenderName
 * again. Here count supplies the changed flags with bit 0 set.
 */
package app.music.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeWithBooleanInt implements Function2 {

    public final SupportMessageWindow owner;
    public final boolean enabled;
    public final int count;
    public final int index;

    public RecomposeWithBooleanInt(final SupportMessageWindow owner, final boolean enabled, final int count, final int index) {
        this.owner = owner;
        this.enabled = enabled;
        this.count = count;
        this.index = index;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Call order differs from field order: the computed flags come before index, which travels
        // as the last argument.
        SupportChatModelsKt.SenderName(this.owner, enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.count | 1), this.index);
        return Unit.INSTANCE;
    }
}
