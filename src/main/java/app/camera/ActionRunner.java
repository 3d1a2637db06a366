/*
 * Wraps a no-argument function as a Function0: invoking it runs the wrapped action once and
 * returns Unit. It does the same for every variant value, so variant only tells instances apart.
 */
package app.camera;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionRunner implements Function0 {
    public final int variant;
    public final Function0 action;

    public ActionRunner(int variant, Function0 function0) {
        this.variant = variant;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
            default:
                {
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
