/*
 * Function0 callback whose int mode picks the action: mode 0 sets the UserScreen's navigation
 * state to the refund bottom sheet taken from LegalSheets, and any other mode calls goBack.
 */
package app.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.screen.BottomSheetComponentType;
import app.screen.UserScreen;
import app.profile.LegalSheets;

public final class ActionRunner implements Function0<Unit> {
    public final int mode;
    public final UserScreen navigator;

    public ActionRunner(UserScreen userScreen, int i) {
        this.mode = i;
        this.navigator = userScreen;
    }

    @Override
    public final Unit invoke() {
        switch (this.mode) {
            case 0:
                BottomSheetComponentType refundType = LegalSheets.INSTANCE.getRefundType();
                this.navigator.setNavigationState(refundType);
                return Unit.INSTANCE;
            // Every mode other than 0, including negative values, lands here.
            default:
                this.navigator.goBack();
                return Unit.INSTANCE;
        }
    }
}
