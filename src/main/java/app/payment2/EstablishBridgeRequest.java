/*
 * A single shared establishBridge request with an empty parameter list. MerchantServiceConnection
 * recognises this payload and only binds, without starting a transaction.
 */
package app.payment2;

import app.animation.SdkConfigBase;

import java.util.List;

import kotlin.collections.EmptyList;

public final class EstablishBridgeRequest extends SdkConfigBase {
    public static final EstablishBridgeRequest INSTANCE;

    static {
        EstablishBridgeRequest establishBridgeRequest = new EstablishBridgeRequest(4, "establishBridge");
        INSTANCE = establishBridgeRequest;
    }

    public EstablishBridgeRequest(int i1, Object o) {
        super(i1, o);
    }

    @Override
    public final List getParams() {
        List list = EmptyList.INSTANCE;
        return list;
    }
}
