/*
 * Wraps a string as the subEntityId parameter; getValue returns that same string.
 */
package app.payment2;

public final class SubEntityIdParam extends Param {
    public final String value7;

    public SubEntityIdParam(String str) {
        super(str, "subEntityId");
        this.value7 = str;
    }

    @Override
    public final Object getValue() {
        return this.value7;
    }
}
