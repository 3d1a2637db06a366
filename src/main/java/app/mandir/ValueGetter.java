/*
 * Either clears a boolean state holder or returns its non-null value, chosen by kind.
 */
package app.mandir;

import D1.y0_2;

import F8.r_2;

import ca.D_2;

import q2.y_2;

public final class ValueGetter implements qa.a_2 {
    public final y0_2 holder;

    public ValueGetter(y0_2 holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0: {
                // Kind 0 writes false and returns the unit value.
                holder.setValue(false);
                return D_2.a;
            }
            default: {
                y_2 current = (y_2) holder.getValue();
                // A null value stops here with r_2 instead of being returned.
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
