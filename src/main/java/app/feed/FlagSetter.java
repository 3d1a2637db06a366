/*
 * Sets a Boolean MutableState when invoked: kinds 0 and 1 store true, and kind 2 and every other
 * value store false, with Unit returned in each case.
 */
package app.feed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagSetter implements Function0 {
    public final int kind;
    public final MutableState state;

    /**
     * The argument order is state first and kind second, the reverse of the field order.
     */
    public FlagSetter(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                Boolean b = Boolean.TRUE;
                state.setValue(b);
                return Unit.INSTANCE;
            case 1:
                Boolean b1 = Boolean.TRUE;
                state.setValue(b1);
                return Unit.INSTANCE;
            case 2:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                Boolean b2 = Boolean.FALSE;
                state.setValue(b2);
                return Unit.INSTANCE;
        }
    }
}
