/*
 * Returns the current size of FrameRenderer.frames for kind 0, read again on every call, and Unit
 * for any other kind.
 */
package app.feed.actions;

import app.status.FrameRenderer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SongCountLambda implements Function0 {
    public final int kind;

    public SongCountLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Boxed as an Integer because invoke returns Object.
                return FrameRenderer.frames.size();
            default:
                return Unit.INSTANCE;
        }
    }
}
