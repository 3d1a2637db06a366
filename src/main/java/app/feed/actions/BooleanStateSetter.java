/*
 * Single-argument callback with two behaviours picked by mode: mode 0 stores the Boolean argument
 * in state, and any other mode hands the argument to the function currently held in state.
 */
package app.feed.actions;

import D1.y0_2;

public final class BooleanStateSetter implements qa.l_2 {
    public final int mode;
    public final y0_2 state;

    public BooleanStateSetter(y0_2 mutableState, int i) {
        this.mode = i;
        this.state = mutableState;
    }

    @Override
    public final Object c(Object obj) {
        boolean checked;
        switch (this.mode) {
            case 0:
                checked = ((Boolean) obj).booleanValue();
                this.state.setValue(Boolean.valueOf(checked));
                return ca.D_2.a;
            default:
                Y1.b_2 offset = (Y1.b_2) obj;
                ((qa.l_2) this.state.getValue()).c(offset);
                return ca.D_2.a;
        }
    }
}
