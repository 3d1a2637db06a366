/*
 * Runs one of two deferred actions, chosen by kind, using five untyped captured slots whose types
 * depend on that kind. Kind 0 reads the slots as a banner extra, a view model, a post, a post
 * store and a context, in that order, and hands a BannerClickHandler built from them to C.d_2.v.
 * Every other kind reads a business-details state plus four mutable states. If the device has a
 * connection it hands a BusinessDetailSaveLambda to C.d_2.v, and otherwise it shows a message.
 * Callers must put the right types in the right slots, because each slot is cast without a check.
 */
package app.feed.actions;

import D1.K0_2;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.base.MessageHost;
import app.data.PostStore;
import app.home.HomeViewModel;
import app.status.BusinessDetailSaveLambda;
import app.status.BusinessDetailsState;

import com.dalriza.sanatan.SanatanApplication;
import com.dalriza.sanatan.data.BannerExtra;
import com.dalriza.sanatan.data.Post;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BannerActionLambda implements Function0 {
    /**
     * Selects the branch in invoke: 0 runs the banner click, and any other value runs the
     * business-details save.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public BannerActionLambda(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object invoke() {
        Object first = this.first;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        switch (kind) {
            case 0:
                {
                    Ja.c_2 scheduler = Ca.U_2.a;
                    Ha.c_2 scope = Ca.E_2.a(Ja.b_2.y);
                    // Each cast throws ClassCastException if the caller put a different type in
                    // that slot, so a wrong slot order fails here and never reaches the handler.
                    BannerExtra extra = (BannerExtra) first;
                    PostStore store = (PostStore) fourth;
                    Context context = (Context) fifth;
                    HomeViewModel viewModel = (HomeViewModel) second;
                    Post post = (Post) third;
                    // The five captured values reach the handler in slot order, first through
                    // fifth, with null as its last constructor argument.
                    C.d_2.v(scope, null, new BannerClickHandler(extra, viewModel, post, store, context, null), 3);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // In this branch the first slot holds the details and the other four slots
                    // hold states, which are passed on in the same order.
                    MutableState firstState = (MutableState) second;
                    MutableState secondState = (MutableState) third;
                    MutableState thirdState = (MutableState) fourth;
                    MutableState fourthState = (MutableState) fifth;
                    SanatanApplication application = SanatanApplication.instance;
                    // The connection flag is read on every invocation rather than captured, so a
                    // connection that drops between two clicks takes the offline path on the
                    // second one.
                    if (SanatanApplication.Companion.getInstance().internetConnected) {
                        Ja.c_2 scheduler = Ca.U_2.a;
                        Ha.c_2 scope = Ca.E_2.a(Ja.b_2.y);
                        BusinessDetailsState details = (BusinessDetailsState) first;
                        C.d_2.v(scope, null, new BusinessDetailSaveLambda(details, firstState, secondState, thirdState, fourthState, null), 3);
                        Unit unit = Unit.INSTANCE;
                    } else {
                        K0_2 local = MessageHost.local;
                        // On the offline path no save is started and none of the four states is
                        // touched. Both paths still return Unit, so the caller cannot tell them
                        // apart.
                        MessageHost.Companion.show("Internet not connected");
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
