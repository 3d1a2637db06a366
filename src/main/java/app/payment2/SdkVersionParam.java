/*
 * getValue always returns the fixed string 5.3.0, whatever value the constructor received.
 */
package app.payment2;

public final class SdkVersionParam extends Param {
    @Override
    public final Object getValue() {
        return "5.3.0";
    }

    public SdkVersionParam(Object value, String name) {
        super(value, name);
    }
}
