package app.payment;

import ca.D_2;

import app.screen.BottomSheetComponentType;
import app.screen.UserScreen;
import app.profile.LegalSheets;

/**
 * Mode 0 opens the refund bottom sheet; any other mode, negative ones included, goes back.
 */
public final class ActionRunner implements qa.a_2 {
    public final int mode;
    public final UserScreen navigator;

    public ActionRunner(UserScreen userScreen, int i) {
        this.mode = i;
        this.navigator = userScreen;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                BottomSheetComponentType refundType = LegalSheets.refundType;
                this.navigator.showBottomSheet(refundType);
                return D_2.a;
            default:
                this.navigator.goBack();
                return D_2.a;
        }
    }
}
