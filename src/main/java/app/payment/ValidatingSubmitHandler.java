/*
 * Handler that checks the String held in inputState. If it is not empty, it passes onDone, the
 * navigator, onRetry and both holders to VipScreenKt.VipPaymentStatusCheck through C.d_2.v. If it
 * is empty, it shows an error message, calls onRetry and sets loadingState to false.
 */
package app.payment;

import Ca.E_2;
import Ca.U_2;

import D1.y0_2;

import ca.D_2;

import app.screen.UserMessages;
import app.screen.UserScreen;

public final class ValidatingSubmitHandler implements qa.l_2 {
    public final UserScreen navigator;
    public final qa.a_2 onRetry;
    public final y0_2 inputState;
    public final qa.l_2 onDone;
    public final y0_2 loadingState;

    public ValidatingSubmitHandler(UserScreen navigator, qa.a_2 onRetry, y0_2 inputState, qa.l_2 onDone, y0_2 loadingState) {
        this.navigator = navigator;
        this.onRetry = onRetry;
        this.inputState = inputState;
        this.onDone = onDone;
        this.loadingState = loadingState;
    }

    @Override
    public final Object c(Object obj) {
        // The K.a_2 argument is not used beyond this call.
        ra.l_2.f((K.a_2) obj, "it");
        y0_2 mutableState = this.inputState;
        // Only the exact empty string takes the error branch; a value of a single space still goes
        // on to the status check.
        if (!ra.l_2.a((String) mutableState.getValue(), "")) {
            Ja.c_2 dispatcher = U_2.a;
            C.d_2.v(E_2.a(Ja.b_2.y), null, new VipScreenKt.VipPaymentStatusCheck(this.onDone, this.navigator, this.onRetry, mutableState, this.loadingState, null), 3);
        } else {
            UserMessages.Sender.show("Something went Wrong");
            this.onRetry.a();
            // On the other branch loadingState is left unchanged here and handed to the status
            // check instead.
            this.loadingState.setValue(false);
        }
        return D_2.a;
    }
}
