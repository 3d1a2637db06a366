/*
 * Zero-argument factory whose kind picks what invoke returns: null for 0, Defaults.VALUE for 1, a
 * new K_2 for 2, and Unit.INSTANCE for any other kind.
 */
package app.dispatch2;

import androidx.lifecycle.K_2;

import defaults.Defaults;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProvidableFactory implements Function0 {
    public final int kind;

    public ProvidableFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Object provider = ProviderHolder.instance;
                return null;
            }
            case 1: {
                return Defaults.VALUE;
            }
            case 2: {
                return new K_2();
            }
            default: 
        }
        return Unit.INSTANCE;
    }
}
