/*
 * Function0 callback that calls goBack on the captured UserScreen. Mode 0 and every other mode run
 * the same call, so the stored int does not change the result.
 */
package app.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.screen.UserScreen;

public final class ClearAction implements Function0<Unit> {
    public final int mode;
    public final UserScreen navigator;

    public ClearAction(UserScreen userScreen, int i) {
        this.mode = i;
        this.navigator = userScreen;
    }

    @Override
    public final Unit invoke() {
        switch (this.mode) {
            case 0:
                this.navigator.goBack();
                return Unit.INSTANCE;
            default:
                this.navigator.goBack();
                return Unit.INSTANCE;
        }
    }
}
