/*
 * Effect body that applies its captured flag to a Toggle through setEnabled and returns a
 * SessionConfig built from the scope and that toggle.
 */
package app.dispatch2;

import kotlin.jvm.functions.Function1;

import scopes.EffectScope;

public final class FlagObserver implements Function1 {
    public final Toggle owner;
    public final boolean flag;

    public FlagObserver(Toggle toggle, boolean bl) {
        this.owner = toggle;
        this.flag = bl;
    }

    @Override
    public final Object invoke(Object object) {
        EffectScope scope = (EffectScope)object;
        this.owner.setEnabled(this.flag);
        return new SessionConfig(scope, this.owner);
    }
}
