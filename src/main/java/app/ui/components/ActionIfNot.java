/*
 * Kotlin Function0 that runs the captured action only while the captured flag is false and
 * otherwise does nothing; each call returns Unit.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionIfNot implements Function0 {
    public final Function0 $action;
    public final boolean $enabled;

    public ActionIfNot(Function0 action, boolean enabled) {
        this.$enabled = enabled;
        this.$action = action;
    }

    @Override
    public final Object invoke() {
        if (!this.$enabled) {
            this.$action.invoke();
        }
        return Unit.INSTANCE;
    }
}
