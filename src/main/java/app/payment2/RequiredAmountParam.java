/*
 * Wraps a long as the requiredAmountInPaise parameter; getValue returns it boxed as a Long.
 */
package app.payment2;

public final class RequiredAmountParam extends Param {
    public final long value5;

    public RequiredAmountParam(long j) {
        super(j, "requiredAmountInPaise");
        this.value5 = j;
    }

    @Override
    public final Object getValue() {
        return this.value5;
    }
}
