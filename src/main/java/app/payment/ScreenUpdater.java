/*
 * Two-argument callback whose j renders SubscriptionScreenKt.planCard. It forwards the captured
 * plan, extra info, active flag, PlanScreenState, an int, a field map and onRetry, with the
 * composer cast from the first argument.
 */
package app.payment;

import ca.D_2;

import com.dalriza.sanatan.data.VIPPlusExtra;
import com.dalriza.sanatan.data.VipProperty;

import java.util.Map;

public final class ScreenUpdater implements qa.p_2 {
    public final VipProperty plan;
    public final VIPPlusExtra extraInfo;
    public final boolean isActive;
    public final PlanScreenState screenState;
    /**
     * Despite its name this is an int; planCard receives it as its fifth argument.
     */
    public final int params;
    public final Map fields;
    public final qa.a_2 onRetry;
    public final int flags;

    public ScreenUpdater(VipProperty plan, VIPPlusExtra extraInfo, boolean isActive, PlanScreenState screenState, int params, Map fields, qa.a_2 onRetry, int flags) {
        this.plan = plan;
        this.extraInfo = extraInfo;
        this.isActive = isActive;
        this.screenState = screenState;
        this.params = params;
        this.fields = fields;
        this.onRetry = onRetry;
        this.flags = flags;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        D1.o_2 composer = (D1.o_2) obj;
        // flags is used only for the changed value, with its lowest bit forced on: flags 0 give 1,
        // and flags 2 give 3.
        int changed = D1.u_2.e(this.flags | 1);
        SubscriptionScreenKt.planCard(this.plan, this.extraInfo, this.isActive, this.screenState, this.params, this.fields, this.onRetry, composer, changed);
        return D_2.a;
    }
}
