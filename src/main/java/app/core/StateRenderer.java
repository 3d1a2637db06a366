/*
 * Re-invokes k_2.b with the state, flags and styling values captured at construction. It ignores
 * the changed argument and forces the low bit of the stored flags on before D1.u_2.e adjusts them.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateRenderer implements Function2 {
    public final r_2 state;
    public final boolean active;
    public final O2.g modifier;
    public final boolean enabled;
    public final long timeoutMillis;
    public final float scale;
    public final m2.I_2 palette;
    public final int flags;

    public StateRenderer(r_2 state, boolean active, O2.g modifier, boolean enabled, long timeoutMillis, float scale, m2.I_2 palette, int flags) {
        this.state = state;
        this.active = active;
        this.modifier = modifier;
        this.enabled = enabled;
        this.timeoutMillis = timeoutMillis;
        this.scale = scale;
        this.palette = palette;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        D1.o_2 composerImpl = (D1.o_2) composer;
        // The bit is set on a local copy; the flags field keeps its value for later calls.
        int updatedFlags = D1.u_2.e(this.flags | 1);
        m2.I_2 palette = this.palette;
        k_2.b(this.state, this.active, this.modifier, this.enabled, this.timeoutMillis, this.scale, palette, composerImpl, updatedFlags);
        return Unit.INSTANCE;
    }
}
