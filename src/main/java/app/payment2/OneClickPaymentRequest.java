/*
 * A oneClickPayment request whose parameters are the base parameters followed by the sub-entity id
 * and the amount.
 */
package app.payment2;

import app.animation.SdkConfigBase;

import event.batching.SdkContextHolder;

import java.util.ArrayList;
import java.util.List;

public final class OneClickPaymentRequest extends SdkConfigBase {
    public final SdkContextHolder factory;
    public final String subEntityId;
    public final long amount;

    public OneClickPaymentRequest(SdkContextHolder factory, String subEntityId, long amount) {
        super(4, "oneClickPayment");
        this.factory = factory;
        this.subEntityId = subEntityId;
        this.amount = amount;
    }

    @Override
    public final List getParams() {
        // baseParams returns a mutable list, and the appends keep subEntityId before
        // requiredAmountInPaise. For example, an amount of 15000 ends the list with a parameter
        // whose value is 15000L.
        ArrayList list = SdkConfigBase.baseParams(this.factory);
        list.add(new SubEntityIdParam(this.subEntityId));
        list.add(new RequiredAmountParam(this.amount));
        return list;
    }
}
