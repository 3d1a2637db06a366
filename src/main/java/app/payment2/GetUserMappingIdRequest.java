/*
 * A getUserMappingId request whose parameters are exactly the base parameters that SdkConfigBase
 * builds from the held context holder.
 */
package app.payment2;

import app.animation.SdkConfigBase;

import event.batching.SdkContextHolder;

import java.util.List;

public final class GetUserMappingIdRequest extends SdkConfigBase {
    public final SdkContextHolder factory;

    public GetUserMappingIdRequest(SdkContextHolder objectFactory) {
        super(4, "getUserMappingId");
        this.factory = objectFactory;
    }

    @Override
    public final List getParams() {
        return SdkConfigBase.baseParams(this.factory);
    }
}
