/*
 * One lambda class serves two replayed composable calls, chosen by kind. The first constructor
 * sets kind 0 and renders TabLabel from a label string, a modifier and a flag. The second sets
 * kind 1 and renders DialogBackground from a flag, a state handle and a content lambda. Both
 * branches take the Composer from the first argument and read the second as a number without using
 * it.
 */
package app.share;

import app.workers.tasks.ComposableLambda;
import functions.Function2;
import lang.Unit;
import app.functions.Composer;
import runtime.ComposerUtils;
import runtime.StateHandle;
import app.screen.DialogContentKt;
import ui.Modifier;

public final class SwitchContent implements Function2 {
    // Selects which composable this lambda renders
    public final int kind;
    /**
     * first and second are untyped and shared by both kinds. invoke casts them according to kind,
     * so each must hold the type the matching constructor stores, or the cast throws
     * ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final boolean flag;

    public SwitchContent(String str, Modifier modifier, boolean z, int i) {
        this.kind = 0;
        this.first = str;
        this.second = modifier;
        this.flag = z;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Any kind other than 0 falls into the DialogBackground branch, which passes the fixed
        // flags updateChangedFlags(385).
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                AnimatedNavKt.TabLabel((String) this.first, (Modifier) this.second, this.flag, composer, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                DialogContentKt.DialogBackground(this.flag, (StateHandle) this.first, (ComposableLambda) this.second, composer2, ComposerUtils.updateChangedFlags(385));
                return Unit.INSTANCE;
        }
    }

    public SwitchContent(boolean z, StateHandle stateHandle, ComposableLambda composableLambda, int i) {
        this.kind = 1;
        this.flag = z;
        this.first = stateHandle;
        this.second = composableLambda;
    }
}
