/*
 * One-argument callback with three jobs picked by kind, sharing four Object fields whose types
 * change per kind. Kind 0 fills a LazyColumn with a header item, then one MantraItemRenderer row
 * per item. Kind 1 is a per-frame animation step that forwards the change since the last frame and
 * stops on a mismatch or when a predicate says so. Any other kind installs a new n1.e0_2 on the
 * items object and returns an n1.G_2 wrapping it.
 */
package app.mantra;

import java.util.ArrayList;
import java.util.List;

import app.screen.UserScreen;

public final class ListBuilderLambda implements qa.l_2 {
    public final int kind;
    public final Object items;
    public final Object header;
    public final Object repository;
    public final Object list;

    public ListBuilderLambda(Object obj, Object obj_2, Object obj_3, Object obj_4, int blendMode) {
        this.kind = blendMode;
        this.items = obj;
        this.header = obj_2;
        this.repository = obj_3;
        this.list = obj_4;
    }

    @Override
    public final Object c(Object obj) {
        switch (this.kind) {
            case 0:
                l1.A_2 LazyColumn = (l1.A_2) obj;
                ra.l_2.f(LazyColumn, "$this$LazyColumn");
                // The header is added first so it sits above the item rows.
                LazyColumn.a(new L1.f_2(-1655181816, new HeaderItemLambda(0, (L1.f_2) this.header), true));
                List items = (List) this.items;
                LazyColumn.b(items.size(), l1.z_2.w, new L1.f_2(-355987873, new MantraItemRenderer((UserScreen) this.repository, items, (ArrayList) this.list), true));
                return ca.D_2.a;
            case 1:
                b1.k_2 animateTo = (b1.k_2) obj;
                // The delta is the animation's current value minus the running total in ref.w; for
                // example, a value of 30 with ref.w at 20 gives 10.
                float fFloatValue = ((Number) animateTo.e.getValue()).floatValue();
                ra.u_2 ref = (ra.u_2) this.items;
                float f = fFloatValue - ref.w;
                // A delta that f1.S_2.a accepts skips the forwarding step and goes straight to the
                // stop check.
                if (!f1.S_2.a(f)) {
                    float fC = ((f1.T_2) this.header).c((f1.e0_2) this.repository, f);
                    // If the amount consumed, fC, leaves a remainder that f1.S_2.a accepts, the
                    // delta is added to ref.w. Otherwise the animation is cancelled and the step
                    // ends.
                    if (f1.S_2.a(f - fC)) {
                        ref.w += f;
                    } else {
                        animateTo.a();
                        return ca.D_2.a;
                    }
                }
                Float f2 = ref.w;
                // The predicate in list gets the updated total and ends the animation when it
                // returns true.
                if (((Boolean) ((f1.W_2) this.list).c(f2)).booleanValue()) {
                    animateTo.a();
                }
                return ca.D_2.a;
            default:
                D1.X_2 coroutineScopeKey = (D1.X_2) obj;
                final q2.z0_2 z0_2Var = (q2.z0_2) this.repository;
                final n1.h0_2 h0_2Var = (n1.h0_2) this.list;
                final n1.z_2 z_2Var = (n1.z_2) this.header;
                ((n1.T_2) this.items).d = new n1.e0_2(z_2Var, z0_2Var, h0_2Var);
                return new n1.G_2(0, (n1.T_2) this.items);
        }
    }
}
