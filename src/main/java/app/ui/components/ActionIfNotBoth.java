/*
 * Kotlin Function0 that runs a captured action when invoked, gated by two flags fixed at
 * construction.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionIfNotBoth implements Function0 {
    public final Function0 $action;
    public final boolean $first;
    public final boolean $second;

    public ActionIfNotBoth(boolean first, boolean second, Function0 action) {
        this.$first = first;
        this.$second = second;
        this.$action = action;
    }

    @Override
    public final Object invoke() {
        // Only first = false with second = true runs it; the other three combinations skip the
        // action.
        if (!this.$first && this.$second) {
            this.$action.invoke();
        }
        return Unit.INSTANCE;
    }
}
