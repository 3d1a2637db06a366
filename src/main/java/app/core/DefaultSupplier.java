/*
 * Returns a value chosen by kind, which is fixed at construction. Kind 0 gives
 * IoDispatcher.INSTANCE, kinds 1 and 2 give Unit, and any other kind gives a new Placeholder(0).
 */
package app.core;

import kotlin.jvm.functions.Function0;

import app.coroutine.Dispatchers;
import app.placeholder.Placeholder;
import app.scheduling.CoroutineDispatcher;
import app.scheduling.IoDispatcher;

import kotlin.Unit;

public final class DefaultSupplier implements Function0 {
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CoroutineDispatcher dispatcher = Dispatchers.defaultDispatcher;
                return IoDispatcher.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            default:
                // Unlike the other branches, this one allocates a new object on every call.
                return new Placeholder(0);
        }
    }

    public DefaultSupplier(int i) {
        this.kind = i;
    }

    public final int kind;
}
