/*
 * Wraps a string as the sdkFlowId parameter; getValue returns that same string.
 */
package app.payment2;

public final class SdkFlowIdParam extends Param {
    public final String value6;

    public SdkFlowIdParam(String str) {
        super(str, "sdkFlowId");
        this.value6 = str;
    }

    @Override
    public final Object getValue() {
        return this.value6;
    }
}
