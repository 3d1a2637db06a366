package app.payment;

import ca.D_2;

import app.screen.UserScreen;

/**
 * Every mode, including 0, ends in navigator.goBack(), so the value of mode makes no difference.
 */
public final class ClearAction implements qa.a_2 {
    public final int mode;
    public final UserScreen navigator;

    public ClearAction(UserScreen userScreen, int i) {
        this.mode = i;
        this.navigator = userScreen;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                this.navigator.goBack();
                return D_2.a;
            default:
                this.navigator.goBack();
                return D_2.a;
        }
    }
}
