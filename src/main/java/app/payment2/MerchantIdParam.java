/*
 * Wraps a string as the merchantId parameter; getValue returns that same string.
 */
package app.payment2;

public final class MerchantIdParam extends Param {
    public final String value4;

    public MerchantIdParam(String str) {
        super(str, "merchantId");
        this.value4 = str;
    }

    @Override
    public final Object getValue() {
        return this.value4;
    }
}
