/*
 * Effect body that sets both the primary and secondary views of a holder to one enabled value,
 * then returns a RenderHolderHandle over the scope and that holder.
 */
package app.dispatch2;

import kotlin.jvm.functions.Function1;

import scopes.EffectScope;

public final class EnabledToggle implements Function1 {
    public final RenderHolder holder;
    public final boolean enabled;

    public EnabledToggle(RenderHolder renderHolder, boolean bl) {
        this.holder = renderHolder;
        this.enabled = bl;
    }

    @Override
    public final Object invoke(Object object) {
        EffectScope scope = (EffectScope)object;
        this.holder.primary.setEnabled(this.enabled);
        this.holder.secondary.setEnabled(this.enabled);
        return new RenderHolderHandle(scope, this.holder);
    }
}
