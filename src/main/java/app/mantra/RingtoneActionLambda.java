/*
 * No-argument action whose kind picks among five reactions, using owner and item cast per branch.
 * They are: navigate to the ringtone setter for a scored post, open a profile bottom sheet,
 * dismiss the subscription overlay and run a buy button, toggle a subscription state, or build an
 * o1.y_2 from two state values.
 */
package app.mantra;

import app.payment.BuyButtonConfig;
import app.payment.SubscriptionScreenKt;
import app.profile.ProfileScreen;
import app.screen.BottomSheetComponentType;
import app.screen.OverlayComponentType;
import app.screen.UserScreen;

import com.dalriza.sanatan.data.PostWithScore;

public final class RingtoneActionLambda implements qa.a_2 {
    public final int kind;
    public final Object owner;
    public final Object item;

    public RingtoneActionLambda(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                PostWithScore postWithScore = (PostWithScore) this.item;
                // The route is built by C1.W_2.j from the prefix "set/ringtone/" and the post id.
                UserScreen.navigateTo((RingtoneScreen) this.owner, C1.W_2.j("set/ringtone/", postWithScore.getPost().get_id()));
                return ca.D_2.a;
            case 1:
                ((ProfileScreen) this.owner).showBottomSheet((BottomSheetComponentType) this.item);
                return ca.D_2.a;
            case 2:
                // The overlay is dismissed before the button's own click handler runs.
                OverlayComponentType userScreen = SubscriptionScreenKt.overlayTag;
                ((UserScreen) this.owner).dismissOverlay(userScreen);
                ((BuyButtonConfig) this.item).onClick.a();
                return ca.D_2.a;
            case 3:
                D1.y0_2 mutableState = (D1.y0_2) this.item;
                // A first press sets the state to SUBSCRIPTION. A press while the state already
                // holds SUBSCRIPTION dismisses the overlay instead and leaves the state unchanged.
                if (ra.l_2.a((String) mutableState.getValue(), "SUBSCRIPTION")) {
                    OverlayComponentType userScreen2 = SubscriptionScreenKt.overlayTag;
                    ((UserScreen) this.owner).dismissOverlay(userScreen2);
                } else {
                    mutableState.setValue("SUBSCRIPTION");
                }
                return ca.D_2.a;
            default:
                // owner's value is read once here and shared by the new o1.y_2 and the n1.c0_2
                // inside it.
                o1.x_2 x_2Var = (o1.x_2) ((D1.S_2) this.owner).getValue();
                o1.N_2 n_2 = (o1.N_2) this.item;
                return new o1.y_2(n_2, x_2Var, new n1.c0_2((wa.d_2) n_2.d.f.getValue(), x_2Var));
        }
    }
}
