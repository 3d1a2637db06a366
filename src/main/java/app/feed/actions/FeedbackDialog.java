/*
 * No-argument action picked by $type: type 0 switches the container's navigation state to
 * ShareButtonsKt.shareInterface, and any other type passes a new HelpClickCoroutine to C.d_2.v and
 * then navigates to the "feedback" route.
 */
package app.feed.actions;

import app.feed.HelpClickCoroutine;
import app.navigation.ScreenContainer;
import app.screen.UserScreen;
import app.share.ShareButtonsKt;

public final class FeedbackDialog implements qa.a_2 {
    public final ScreenContainer $viewModel;
    public final int $type;

    public FeedbackDialog(ScreenContainer screenContainer, int i) {
        this.$type = i;
        this.$viewModel = screenContainer;
    }

    @Override
    public final Object a() {
        ScreenContainer screenContainer = this.$viewModel;
        switch (this.$type) {
            case 0:
                screenContainer.setNavigationState(ShareButtonsKt.shareInterface);
                return ca.D_2.a;
            default:
                Ja.c_2 scheduler = Ca.U_2.a;
                // HelpClickCoroutine is built with 2 and a null argument, and C.d_2.v receives it
                // before navigate runs.
                C.d_2.v(Ca.E_2.a(Ja.b_2.y), null, new HelpClickCoroutine(2, null), 3);
                int i = UserScreen.STARTING_INDEX;
                screenContainer.navigate("feedback", new A1.h0_2(12));
                return ca.D_2.a;
        }
    }
}
