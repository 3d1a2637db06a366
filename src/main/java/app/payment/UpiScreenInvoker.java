/*
 * Two-argument callback whose j renders UpiBuyListKt.UpiAppView for a single UPI app. It forwards
 * the plan id, page key, scope state, the shared busy holder and onDone, with the composer from
 * the first argument.
 */
package app.payment;

import D1.y0_2;

import ca.D_2;

import com.dalriza.sanatan.data.UpiApp;

public final class UpiScreenInvoker implements qa.p_2 {
    public final UpiApp upiApp;
    public final String planId;
    public final String pageKey;
    public final H.r_2 scopeState;
    public final y0_2 isBusy;
    public final qa.l_2 onDone;
    public final int flags;

    public UpiScreenInvoker(UpiApp upiApp, String planId, String pageKey, H.r_2 scopeState, y0_2 isBusy, qa.l_2 onDone, int flags) {
        this.upiApp = upiApp;
        this.planId = planId;
        this.pageKey = pageKey;
        this.scopeState = scopeState;
        this.isBusy = isBusy;
        this.onDone = onDone;
        this.flags = flags;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        D1.o_2 composer = (D1.o_2) obj;
        // The lowest bit is forced on: stored flags 4 give 5, and flags 5 stay 5.
        int changed = D1.u_2.e(this.flags | 1);
        UpiBuyListKt.UpiAppView(this.upiApp, this.planId, this.pageKey, this.scopeState, this.isBusy, this.onDone, composer, changed);
        return D_2.a;
    }
}
