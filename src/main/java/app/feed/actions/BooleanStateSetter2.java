/*
 * Writes its single argument into one captured MutableState after casting it to a type chosen by
 * kind. The types are Boolean for kind 0, I2.I_2 for kind 1, View for kind 2 and q2.y_2 for any
 * other kind. Every branch stores the value unchanged and returns Unit.
 */
package app.feed.actions;

import android.view.View;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanStateSetter2 implements Function1 {
    public final int kind;
    public final MutableState state;

    public BooleanStateSetter2(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        // A value of the wrong type throws ClassCastException before the state is touched. A null
        // passes every cast and is stored as null.
        switch (kind) {
            case 0:
                {
                    Boolean enabled = (Boolean) value;
                    state.setValue(enabled);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    I2.I_2 item = (I2.I_2) value;
                    state.setValue(item);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    View view = (View) value;
                    state.setValue(view);
                    return Unit.INSTANCE;
                }
            default:
                {
                    q2.y_2 item = (q2.y_2) value;
                    state.setValue(item);
                    return Unit.INSTANCE;
                }
        }
    }
}
