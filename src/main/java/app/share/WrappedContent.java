/*
 * Replays an ImageRequestLayout call with a wrapped content lambda, two boolean flags and a
 * composable theme lambda each time it is invoked with a Composer. The second invoke argument is
 * read as a number and ignored.
 */
package app.share;

import app.workers.tasks.ComposableLambda;
import functions.Function2;
import lang.Unit;
import app.functions.Composer;
import runtime.ComposerUtils;

public final class WrappedContent implements Function2 {
    public final Function2 content;
    public final boolean flagX;
    public final boolean flagY;
    public final ComposableLambda theme;
    public final int changedFlags;

    public WrappedContent(Function2 content, boolean flagX, boolean flagY, ComposableLambda theme, int changedFlags) {
        this.content = content;
        this.flagX = flagX;
        this.flagY = flagY;
        this.theme = theme;
        this.changedFlags = changedFlags;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // changedFlags gains its lowest bit before updateChangedFlags. The wrapped content lambda
        // is passed through, not invoked here.
        ImageComponentsKt.ImageRequestLayout(this.content, this.flagX, this.flagY, this.theme, composer, ComposerUtils.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
