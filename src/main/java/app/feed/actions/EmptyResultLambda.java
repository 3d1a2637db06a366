/*
 * Returns a fixed result per kind: Unit for kinds 0 and 1, the boxed integer 2 for kind 2, and
 * null for any other kind.
 */
package app.feed.actions;

import D1.N1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyResultLambda implements Function0 {
    public final int kind;

    public EmptyResultLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                // Boxed as an Integer because invoke returns Object.
                return 2;
            default:
                {
                    N1_2 local = r1.t_2.a;
                    return null;
                }
        }
    }
}
