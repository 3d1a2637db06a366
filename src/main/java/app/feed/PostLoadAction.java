/*
 * Runs one of three deferred actions on invoke. Kinds 0 and 1 build a job object, a
 * FeedScreenKt2.LikeToggle or a CallRequestJob, from the stored screen and states. They hand that
 * job to C.d_2.v with a scope from E_2.a(Ja.b_2.y). Any other kind unpacks an outcome and, when it
 * is a D2.j_2.b_2, forwards its payload to an emitter.
 */
package app.feed;

import Ca.E_2;

import androidx.compose.runtime.MutableState;

import app.profile.CallRequestJob;
import app.profile.CallRequestScreen;
import app.screen.UserScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PostLoadAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Parameters come in the order first, third, second, so the second argument lands in the third
     * field; kind 0 expects a String there and a MutableState in second.
     */
    public PostLoadAction(Object first, Object third, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    /**
     * Fixes kind 1; here second and third both hold MutableState values and are passed to
     * CallRequestJob in that order.
     */
    public PostLoadAction(CallRequestScreen first, MutableState second, MutableState third) {
        this.kind = 1;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        Object first = this.first;
        Object third = this.third;
        Object second = this.second;
        switch (kind) {
            case 0:
                Ha.c_2 scope = E_2.a(Ja.b_2.y);
                MutableState state = (MutableState) second;
                UserScreen screen = (UserScreen) first;
                String text = (String) third;
                C.d_2.v(scope, null, new FeedScreenKt2.LikeToggle(screen, text, state, null), 3);
                return Unit.INSTANCE;
            case 1:
                Ha.c_2 scope2 = E_2.a(Ja.b_2.y);
                MutableState state2 = (MutableState) third;
                CallRequestScreen callRequest = (CallRequestScreen) first;
                MutableState state1 = (MutableState) second;
                C.d_2.v(scope2, null, new CallRequestJob(callRequest, state1, state2, null), 3);
                return Unit.INSTANCE;
            default:
                t2.X0_2 emitter = (t2.X0_2) second;
                D2.j_2 outcome = (D2.j_2) ((D2.c_2.c_3) third).a;
                ((r1.N0_2) first).getClass();
                if (outcome instanceof D2.j_2.b_2) {
                    ((D2.j_2.b_2) outcome).getClass();
                    // An IllegalArgumentException from emitter.a is caught and dropped, so invoke
                    // still returns Unit.
                    try {
                        emitter.a(((D2.j_2.b_2) outcome).a);
                    } catch (IllegalArgumentException ignored) {
                    }
                } else if (outcome instanceof D2.j_2.a_2) {
                    ((D2.j_2.a_2) outcome).getClass();
                }
                return Unit.INSTANCE;
        }
    }
}
