/*
 * Constant-returning callback: kind 0 yields HandleColorsLocal.defaultValue, and every other kind
 * yields the shared ca.D_2.a result, so kinds 1, 2 and higher behave the same.
 */
package app.core;

public final class ThunkFunction0 implements qa.a_2 {
    public final int kind;

    public ThunkFunction0(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                return HandleColorsLocal.defaultValue;
            case 1:
                return ca.D_2.a;
            case 2:
                return ca.D_2.a;
            default:
                return ca.D_2.a;
        }
    }
}
