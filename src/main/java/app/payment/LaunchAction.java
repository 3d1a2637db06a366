/*
 * On a(), passes a new VipScreenKt.VipBuyButtonPaymentAction to C.d_2.v, carrying the captured
 * label, Context, H.r_2 scope state and two y0_2 holders, and returns D_2.a. Unlike PaymentStarter
 * it neither reads nor sets the busy holder first, so each call hands off a new action.
 */
package app.payment;

import Ca.E_2;
import Ca.U_2;

import D1.y0_2;

import android.content.Context;

import ca.D_2;

public final class LaunchAction implements qa.a_2 {
    public final String label;
    public final Context context;
    public final H.r_2 scopeState;
    public final y0_2 isBusy;
    public final y0_2 loadingState;

    public LaunchAction(String label, Context context, H.r_2 scopeState, y0_2 isBusy, y0_2 loadingState) {
        this.label = label;
        this.context = context;
        this.scopeState = scopeState;
        this.isBusy = isBusy;
        this.loadingState = loadingState;
    }

    @Override
    public final Object a() {
        Ja.c_2 dispatcher = U_2.a;
        C.d_2.v(E_2.a(Ja.b_2.y), null, new VipScreenKt.VipBuyButtonPaymentAction(this.label, this.context, this.scopeState, this.isBusy, this.loadingState, null), 3);
        return D_2.a;
    }
}
