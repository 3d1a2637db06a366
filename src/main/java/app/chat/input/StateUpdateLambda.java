/*
 * Writes a callback argument into one state holder, chosen by mode. Mode 0 stores a() of a G_2,
 * mode 1 stores a text value only when it is shorter than 25 characters, and any other mode stores
 * the argument cast to Boolean.
 */
package app.chat.input;

import D1.y0_2;

import I2.I_2;

import X1.G_2;

import ca.D_2;

import qa.l_2;

public final class StateUpdateLambda implements l_2 {
    public final int mode;
    public final y0_2 state;

    public StateUpdateLambda(y0_2 state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object c(Object obj) {
        D_2 unit = D_2.a;
        y0_2 state = this.state;
        switch (this.mode) {
            case 0:
                G_2 it = (G_2) obj;
                ra.l_2.f(it, "it");
                Boolean focused = it.a();
                state.setValue(focused);
                break;
            case 1:
                I_2 it2 = (I_2) obj;
                ra.l_2.f(it2, "it");
                // A 24-character value is stored; from 25 characters on, the previous value stays
                // in place.
                if (it2.a.x.length() < 25) {
                    state.setValue(it2);
                    break;
                }
                break;
            default:
                state.setValue((Boolean) obj);
                break;
        }
        return unit;
    }
}
