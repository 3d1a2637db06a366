/*
 * With mode 0, a() stores Boolean.TRUE in the captured y0_2 holder and returns D_2.a. With any
 * other mode it reads the holder, casts the value to qa.l_2 and wraps it in a new l1.k_2.
 */
package app.payment;

import D1.y0_2;

import ca.D_2;

public final class StateAction implements qa.a_2 {
    public final int mode;
    public final y0_2 stateHolder;

    public StateAction(y0_2 mutableState, int i) {
        this.mode = i;
        this.stateHolder = mutableState;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                Boolean value = Boolean.TRUE;
                this.stateHolder.setValue(value);
                return D_2.a;
            default:
                // The cast throws ClassCastException when the holder contains anything that is not
                // a qa.l_2, for example the Boolean that mode 0 writes.
                return new l1.k_2((qa.l_2) this.stateHolder.getValue());
        }
    }
}
