/*
 * On a(), passes a new AutoPayScreenKt.CancelSubscriptionCoroutine to C.d_2.v, built from the
 * captured auto-pay record, UploadDownloadManager and two y0_2 holders, then returns D_2.a.
 * Nothing is read or set before that call.
 */
package app.payment;

import Ca.E_2;
import Ca.U_2;

import D1.y0_2;

import ca.D_2;

import com.dalriza.sanatan.data.SanatanAutoPay;

public final class AutoPayStarter implements qa.a_2 {
    public final SanatanAutoPay autoPay;
    public final UploadDownloadManager starter;
    public final y0_2 isBusy;
    public final y0_2 loadingState;

    public AutoPayStarter(SanatanAutoPay autoPay, UploadDownloadManager starter, y0_2 isBusy, y0_2 loadingState) {
        this.autoPay = autoPay;
        this.starter = starter;
        this.isBusy = isBusy;
        this.loadingState = loadingState;
    }

    @Override
    public final Object a() {
        Ja.c_2 dispatcher = U_2.a;
        // The four captured objects reach the coroutine in constructor order, followed by a null
        // final argument.
        C.d_2.v(E_2.a(Ja.b_2.y), null, new AutoPayScreenKt.CancelSubscriptionCoroutine(this.autoPay, this.starter, this.isBusy, this.loadingState, null), 3);
        return D_2.a;
    }
}
