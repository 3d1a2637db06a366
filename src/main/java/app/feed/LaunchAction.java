/*
 * Runs a callback either directly or through a launcher: kind 1 wraps inner in a DelayedCallback
 * and hands it to C.d_2.v together with a scope made by E_2.a(Ha.o_2.a), while kind 0 and every
 * other kind call inner immediately.
 */
package app.feed;

import Ca.E_2;

import app.mandir.DelayedCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchAction implements Function0 {
    public final int kind;
    public final Function0 inner;

    public LaunchAction(int kind, Function0 inner) {
        this.kind = kind;
        this.inner = inner;
    }

    @Override
    public final Object invoke() {
        Function0 inner = this.inner;
        switch (kind) {
            case 0:
                inner.invoke();
                return Unit.INSTANCE;
            case 1:
                C.d_2.v(E_2.a(Ha.o_2.a), null, new DelayedCallback(inner, null), 3);
                return Unit.INSTANCE;
            default:
                inner.invoke();
                return Unit.INSTANCE;
        }
    }
}
