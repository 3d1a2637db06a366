/*
 * Wraps a string as the merchantAppVersion parameter; getValue returns that same string.
 */
package app.payment2;

public final class MerchantAppVersionParam extends Param {
    public final String value3;

    public MerchantAppVersionParam(String str) {
        super(str, "merchantAppVersion");
        this.value3 = str;
    }

    @Override
    public final Object getValue() {
        return this.value3;
    }
}
