/*
 * Two-argument callback whose j casts its first argument to D1.o_2 and calls
 * SubscriptionScreenKt.buyView. It passes the captured navigator, plan id, view model, extra plan
 * info, parameter map, label, flags and the onDone, onCancel and onRetry callbacks, in constructor
 * order.
 */
package app.payment;

import ca.D_2;

import com.dalriza.sanatan.data.VIPPlusExtra;

import java.util.Map;

import app.screen.UserScreen;

public final class ScreenInvoker implements qa.p_2 {
    public final UserScreen navigator;
    public final String planId;
    public final BuyButtonConfig viewModel;
    public final VIPPlusExtra extraInfo;
    public final Map params;
    public final String label;
    public final int flags;
    public final qa.l_2 onDone;
    public final qa.l_2 onCancel;
    public final qa.a_2 onRetry;

    public ScreenInvoker(UserScreen navigator, String planId, BuyButtonConfig viewModel, VIPPlusExtra extraInfo, Map params, String label, int flags, qa.l_2 onDone, qa.l_2 onCancel, qa.a_2 onRetry, int changed) {
        this.navigator = navigator;
        this.planId = planId;
        this.viewModel = viewModel;
        this.extraInfo = extraInfo;
        this.params = params;
        this.label = label;
        this.flags = flags;
        this.onDone = onDone;
        this.onCancel = onCancel;
        this.onRetry = onRetry;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        D1.o_2 composer = (D1.o_2) obj;
        // The changed value comes from a fixed constant, while the stored flags field goes to
        // buyView as an ordinary argument and never passes through D1.u_2.e.
        int updateChanged = D1.u_2.e(918552633);
        SubscriptionScreenKt.buyView(this.navigator, this.planId, this.viewModel, this.extraInfo, this.params, this.label, this.flags, this.onDone, this.onCancel, this.onRetry, composer, updateChanged);
        return D_2.a;
    }
}
