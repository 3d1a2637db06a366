/*
 * Wraps a string as the merchantAppId parameter; getValue returns that same string.
 */
package app.payment2;

public final class MerchantAppIdParam extends Param {
    public final String value2;

    public MerchantAppIdParam(String str) {
        super(str, "merchantAppId");
        this.value2 = str;
    }

    @Override
    public final Object getValue() {
        return this.value2;
    }
}
