/*
 * Tap handler guarded by a shared busy holder. a() acts only while isBusy holds false: it sets the
 * holder to true, then passes UpiBuyListKt.MandateIntentLoader the plan id, UPI app, page key,
 * onDone, scope state and that same holder.
 */
package app.payment;

import Ca.E_2;
import Ca.U_2;

import D1.y0_2;

import ca.D_2;

import com.dalriza.sanatan.data.UpiApp;

public final class PaymentStarter implements qa.a_2 {
    public final y0_2 isBusy;
    public final String planId;
    public final UpiApp upiApp;
    public final String pageKey;
    public final qa.l_2 onDone;
    public final H.r_2 scopeState;

    public PaymentStarter(y0_2 isBusy, String planId, UpiApp upiApp, String pageKey, qa.l_2 onDone, H.r_2 scopeState) {
        this.isBusy = isBusy;
        this.planId = planId;
        this.upiApp = upiApp;
        this.pageKey = pageKey;
        this.onDone = onDone;
        this.scopeState = scopeState;
    }

    @Override
    public final Object a() {
        y0_2 mutableState = this.isBusy;
        // Ignore repeated taps while a payment is already being started
        if (!((Boolean) mutableState.getValue()).booleanValue()) {
            // Set before the hand-off, so a second call made before the flag is cleared sees true
            // and does nothing. Nothing in this class sets it back to false; the loader receives
            // the holder.
            mutableState.setValue(Boolean.TRUE);
            Ja.c_2 dispatcher = U_2.a;
            Ha.c_2 context = E_2.a(Ja.b_2.y);
            C.d_2.v(context, null, new UpiBuyListKt.MandateIntentLoader(this.planId, this.upiApp, this.pageKey, this.onDone, this.scopeState, mutableState, null), 3);
        }
        return D_2.a;
    }
}
