/*
 * Wraps one of two composable calls as a two-argument callback that receives a composer and a
 * boxed int, forwarding the stored pair and the stored flags.
 */
package app.astro.rashi;

import ca.D_2;

import com.dalriza.sanatan.data.Rashi;

public final class DialogCallback implements qa.p_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int changed;

    public DialogCallback(int changed, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object j(Object p1, Object p2) {
        int kind = this.kind;
        D1.o_2 composer = (D1.o_2) p1;
        Integer changedArg = (Integer) p2;
        switch (kind) {
            case 0:
                {
                    changedArg.intValue();
                    // The stored flags always get bit 0 set before conversion, so 6 becomes 7 and
                    // 7 stays 7; the incoming Integer only has to be non-null.
                    int updated = D1.u_2.e(this.changed | 1);
                    RashiScreenKt.RashiInfoRow((Rashi) this.first, (String) this.second, composer, updated);
                    return D_2.a;
                }
            default:
                {
                    changedArg.getClass();
                    int updated = D1.u_2.e(this.changed | 1);
                    d1.C0_2.a((S1.j_2) this.first, (qa.l_2) this.second, composer, updated);
                    return D_2.a;
                }
        }
    }
}
