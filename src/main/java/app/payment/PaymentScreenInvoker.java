/*
 * Two-argument callback whose j renders UpiBuyListKt.UpiBuyList. It passes the captured navigator,
 * plan id, label, page key and the onDone and onCancel callbacks, with the composer cast from the
 * first argument.
 */
package app.payment;

import ca.D_2;

import app.screen.UserScreen;

public final class PaymentScreenInvoker implements qa.p_2 {
    public final UserScreen navigator;
    public final String planId;
    public final String label;
    public final String pageKey;
    public final qa.l_2 onDone;
    public final qa.a_2 onCancel;
    public final int flags;

    public PaymentScreenInvoker(UserScreen navigator, String planId, String label, String pageKey, qa.l_2 onDone, qa.a_2 onCancel, int flags) {
        this.navigator = navigator;
        this.planId = planId;
        this.label = label;
        this.pageKey = pageKey;
        this.onDone = onDone;
        this.onCancel = onCancel;
        this.flags = flags;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        D1.o_2 composer = (D1.o_2) obj;
        // The lowest bit is forced on before D1.u_2.e: stored flags 6 become 7, and flags 7 stay
        // 7.
        int changed = D1.u_2.e(this.flags | 1);
        UpiBuyListKt.UpiBuyList(this.navigator, this.planId, this.label, this.pageKey, this.onDone, this.onCancel, composer, changed);
        return D_2.a;
    }
}
