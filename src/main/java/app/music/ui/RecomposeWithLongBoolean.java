/*
 * Captures a message window, a timestamp, a visibility flag and two ints, and on each call with a
 * Composer renders MessageTime again. Here mode supplies the changed flags with bit 0 forced on,
 * and position travels as the last argument, after the flags.
 */
package app.music.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeWithLongBoolean implements Function2 {

    public final SupportMessageWindow owner;
    public final long timestamp;
    public final boolean visible;
    public final int mode;
    public final int position;

    public RecomposeWithLongBoolean(final SupportMessageWindow owner, final long timestamp, final boolean visible, final int mode, final int position) {
        this.owner = owner;
        this.timestamp = timestamp;
        this.visible = visible;
        this.mode = mode;
        this.position = position;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        SupportChatModelsKt.MessageTime(this.owner, this.timestamp, this.visible, composer, RecomposeScopeImplKt.updateChangedFlags(this.mode | 1), this.position);
        return Unit.INSTANCE;
    }
}
