/*
 * Runs one of five actions on one state holder, chosen by the constructor's kind. Two kinds set
 * the flag to true, two read a function from the holder and use it, and the last returns the
 * stored value or fails if it is null.
 */
package app.mandir;

import D1.y0_2;

import F8.r_2;

import ca.D_2;

import n1.B_2;

import q2.y_2;

public final class FlagAction implements qa.a_2 {
    public final y0_2 flag;

    public FlagAction(y0_2 flag, int kind) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0: {
                flag.setValue(true);
                return D_2.a;
            }
            case 1: {
                flag.setValue(true);
                return D_2.a;
            }
            case 2: {
                // The holder must contain a one-argument function, which is wrapped in a new
                // m1.i_2 on each call.
                return new m1.i_2((qa.l_2) flag.getValue());
            }
            case 3: {
                return (B_2) ((qa.a_2) flag.getValue()).a();
            }
            default: {
                y_2 current = (y_2) flag.getValue();
                // A null value stops here with r_2 instead of being returned to the caller.
                if (current == null) {
                    i1.b_2.d("Required value was null.");
                    throw new r_2();
                }
                return current;
            }
        }
    }

    public final int kind;
}
