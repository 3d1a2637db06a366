/*
 * Wraps another no-argument callback so it can be passed where a Unit-returning Function0 is
 * expected; kind 0 and every other kind value just run inner once and return Unit.
 */
package app.feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionWrapper implements Function0 {
    public final int kind;
    public final Function0 inner;

    public ActionWrapper(int kind, Function0 inner) {
        this.kind = kind;
        this.inner = inner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                inner.invoke();
                return Unit.INSTANCE;
            default:
                inner.invoke();
                return Unit.INSTANCE;
        }
    }
}
