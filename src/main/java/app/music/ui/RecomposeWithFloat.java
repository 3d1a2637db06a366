/*
 * Holds a message window and a scale, and when given a Composer it renders MessageContent with
 * them and a fixed changed-flag constant, then returns Unit.
 */
package app.music.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeWithFloat implements Function2 {

    public final SupportMessageWindow state;
    public final float scale;

    public RecomposeWithFloat(final SupportMessageWindow state, final float scale, final int changed) {
        this.state = state;
        this.scale = scale;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        SupportChatModelsKt.MessageContent(this.state, scale, composer, RecomposeScopeImplKt.updateChangedFlags(49));
        return Unit.INSTANCE;
    }
}
