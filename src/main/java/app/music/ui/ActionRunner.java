/*
 * Adapts a UserScreen action to a no-argument callback whose invoke picks one of two navigation
 * steps by kind and returns Unit.
 */
package app.music.ui;

import app.screen.BottomSheetComponentType;
import app.screen.UserScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionRunner implements Function0 {

    public final int kind;
    public final UserScreen host;

    public ActionRunner(final UserScreen host, final int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public Object invoke() {
        // Kind 0 closes any bottom sheet by setting the NONE component type; every other kind,
        // negative ones included, goes back with goBack.
        switch (this.kind) {
            case 0: {
                BottomSheetComponentType none = BottomSheetComponentType.Companion.getNONE();
                this.host.setNavigationState(none);
                return Unit.INSTANCE;
            }
            default:
                this.host.goBack();
                return Unit.INSTANCE;
        }
    }
}
