/*
 * Three one-argument callbacks over one MutableState, chosen by kind: kind 0 stores a text layout
 * result, kind 1 reads a stored float function and applies it, and any other kind stores a string.
 */
package app.music.ui;

import androidx.compose.runtime.MutableState;

import app.convert.TextLayoutState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StateValueHandler implements Function1 {

    public final int kind;
    public final MutableState holder;

    public StateValueHandler(final MutableState holder, final int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public Object invoke(Object input) {
        switch (this.kind) {
            case 0: {
                TextLayoutState result = (TextLayoutState) input;
                this.holder.setValue(result);
                return Unit.INSTANCE;
            }
            case 1: {
                Float value = (Float) input;
                // Here the state must hold a Function1 that returns a Number; e.g. if it holds x
                // -> x * 2, an input of 1.5 yields 3.0, returned boxed as a Float.
                return ((Number) ((Function1) this.holder.getValue()).invoke(value)).floatValue();
            }
            default: {
                String text = (String) input;
                this.holder.setValue(text);
                return Unit.INSTANCE;
            }
        }
    }
}
