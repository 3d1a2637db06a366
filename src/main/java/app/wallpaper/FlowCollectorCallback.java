/*
 * Mostly dispatches a rendering call on the stored target by type. Type 1 is different: it is a
 * fold step that compares each coroutine context element with the element under the same key in
 * the collector's context. It keeps a running count and checks that a job element descends from
 * the collecting job. The one-argument constructor fixes type 1 and stores the collector, so that
 * branch always receives a Ga.s_2 target.
 */
package app.wallpaper;

import Ca.o0_2;
import Ca.t0_2;
import app.camera.CameraComponent;
import app.camera.CameraViewKt;
import app.music.ui.SupportChatModelsKt;
import app.music.ui.SupportMessageWindow;
import app.payment.VipPlanScreenKt;
import app.payment.VipPlanState;
import app.profile.BasicInfoPage;
import app.profile.ProfileSettingsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlowCollectorCallback implements Function2 {
    public final int type;
    public final Object target;

    /**
     * The flags argument is not stored, so only type and target affect invoke.
     */
    public FlowCollectorCallback(int flags, int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                D1.o_2 composer = (D1.o_2) obj;
                ((Integer) obj2).intValue();
                ((WallpaperGridScreen) this.target).Grid(composer, D1.u_2.e(1));
                return Unit.INSTANCE;
            case 1:
                // Counts context elements and verifies that emissions come from the collecting coroutine
                int count = ((Integer) obj).intValue();
                ga.f_2.a_2 element = (ga.f_2.a_2) obj2;
                ga.f_2.b_2 key = element.getKey();
                // The element under the same key is looked up in the context held by the
                // collector's x field, so both sides are compared key by key.
                ga.f_2.a_2 collectElement = ((Ga.s_2) this.target).x.Q0(key);
                if (key == o0_2.a_2.w) {
                    o0_2 collectJob = (o0_2) collectElement;
                    o0_2 emissionParent = (o0_2) element;
                    // This walks up from the emitting job through parent handles while it is an
                    // Ha.r_2. It stops on reaching the collecting job, on a null parent, or at a
                    // job of another kind.
                    while (emissionParent != null && emissionParent != collectJob && emissionParent instanceof Ha.r_2) {
                        Ca.m_2 parentHandle = (Ca.m_2) t0_2.x.get((Ha.r_2) emissionParent);
                        emissionParent = parentHandle != null ? parentHandle.getParent() : null;
                    }
                    // If the walk ends anywhere other than the collecting job, collection fails
                    // with the message below. Emissions must come from the collecting coroutine or
                    // its matching descendants.
                    if (emissionParent != collectJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionParent + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    // A matching job adds one only when the collecting context actually has a job,
                    // so two null jobs leave the count unchanged.
                    if (collectJob != null) {
                        count++;
                    }
                } else if (element != collectElement) {
                    // A mismatch sets the count to Integer.MIN_VALUE. Later increments cannot make
                    // it non-negative within any realistic number of elements, since MIN_VALUE
                    // plus 5 is still negative.
                    count = Integer.MIN_VALUE;
                } else {
                    // An element identical to the collector's own element counts one.
                    count++;
                }
                return Integer.valueOf(count);
            case 2:
                D1.o_2 composer2 = (D1.o_2) obj;
                ((Integer) obj2).intValue();
                SupportChatModelsKt.TextMessage((SupportMessageWindow) this.target, composer2, D1.u_2.e(1));
                return Unit.INSTANCE;
            case 3:
                D1.o_2 composer3 = (D1.o_2) obj;
                ((Integer) obj2).intValue();
                ProfileSettingsKt.profileInfo((BasicInfoPage) this.target, composer3, D1.u_2.e(1));
                return Unit.INSTANCE;
            case 4:
                D1.o_2 composer4 = (D1.o_2) obj;
                ((Integer) obj2).intValue();
                CameraViewKt.sourceOptions((CameraComponent) this.target, composer4, D1.u_2.e(1));
                return Unit.INSTANCE;
            default:
                D1.o_2 composer5 = (D1.o_2) obj;
                ((Integer) obj2).intValue();
                VipPlanScreenKt.ActivePlanSection((VipPlanState) this.target, composer5, D1.u_2.e(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Binds the context-check branch to a specific collector.
     */
    public FlowCollectorCallback(Ga.s_2 collector) {
        this.type = 1;
        this.target = collector;
    }
}
