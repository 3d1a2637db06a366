package app.payment;

import Ca.E_2;
import Ca.U_2;

import D1.y0_2;

import ca.D_2;

import app.screen.UserScreen;

/**
 * Starts PaymentStatusPoller with the captured scope, callbacks and loading state.
 */
public final class SubmitHandler implements qa.l_2 {
    public final ra.x_2 scope;
    public final qa.l_2 onDone;
    public final UserScreen navigator;
    public final qa.a_2 onCancel;
    public final y0_2 loadingState;

    public SubmitHandler(ra.x_2 scope, qa.l_2 onDone, UserScreen navigator, qa.a_2 onCancel, y0_2 loadingState) {
        this.scope = scope;
        this.onDone = onDone;
        this.navigator = navigator;
        this.onCancel = onCancel;
        this.loadingState = loadingState;
    }

    @Override
    public final Object c(Object obj) {
        // The argument is only cast and checked; its contents are not used.
        ra.l_2.f((K.a_2) obj, "it");
        Ja.c_2 dispatcher = U_2.a;
        // loadingState is handed on here, not changed.
        C.d_2.v(E_2.a(Ja.b_2.y), null, new UpiBuyListKt.PaymentStatusPoller(this.scope, this.onDone, this.navigator, this.onCancel, this.loadingState, null), 3);
        return D_2.a;
    }
}
