/*
 * Renders one of two layouts from a size hint, an enabled flag, a modifier and a callback, all
 * fixed at construction. When the hint is specified, it emits a node sized from the hint and
 * places a k_2.c child inside it. Otherwise it calls k_2.c directly with the given modifier. In
 * both paths the Function0 given to k_2.c is stored with composerImpl.E and rebuilt only when the
 * callback changes or nothing is stored yet.
 */
package app.core;

import D1.Q1_2;
import D1.o_2$a_2$a;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import s2.A_2$a;

public final class ScreenContent implements Function2 {
    public final long sizeHint;
    public final boolean enabled;
    public final S1.j_2 modifier;
    public final r_2 callback;

    public ScreenContent(long sizeHint, boolean enabled, S1.j_2 modifier, r_2 callback) {
        this.sizeHint = sizeHint;
        this.enabled = enabled;
        this.modifier = modifier;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        D1.o_2 composerImpl = (D1.o_2) composer;
        int flags = (Integer) changed;
        // C decides from the low flag bits whether this pass runs; when it returns false, u() is
        // called and nothing is emitted.
        if (composerImpl.C(flags & 1, (flags & 3) != 2)) {
            long sizeHint = this.sizeHint;
            o_2$a_2$a emptyValue = D1.o_2.a_2.a;
            boolean enabled = this.enabled;
            S1.j_2 modifier = this.modifier;
            r_2 callback = this.callback;
            // packed pair of NaN floats means no size is given
            if (sizeHint != 9205357640488583168L) {
                composerImpl.L(3458246);
                j1.b_2.e_2 arrangement = enabled ? j1.b_2.a_2.b : j1.b_2.a_2.a;
                S1.j_2 sizedModifier = j1.k0_2.f(modifier, P2.h_2.b(sizeHint), P2.h_2.a(sizeHint), 0.0F, 0.0F, 12);
                j1.i0_2 measurePolicy = j1.g0_2.a(arrangement, S1.c_2.a_2.j, composerImpl, 0);
                long keyHash = composerImpl.v();
                // Folds the 64-bit key into an int by xoring its halves; a key of
                // 0x0000000100000002 becomes 1 ^ 2 = 3.
                int compositeKey = (int) (keyHash ^ keyHash >>> 32);
                D1.R0_2 localMap = composerImpl.A();
                S1.j_2 materializedModifier = S1.h_2.c(composerImpl, sizedModifier);
                A_2$a nodeFactory = s2.g.a_2.b_4;
                // A null t() ends in i8.a_2.x() and throw null, so the node steps below run only
                // when t() is non-null.
                if (composerImpl.t() == null) {
                    i8.a_2.x();
                    throw null;
                }
                composerImpl.r();
                // m() chooses between creating a node through nodeFactory and calling B(); the
                // five setter calls that follow run in both cases.
                if (composerImpl.m()) {
                    composerImpl.J(nodeFactory);
                } else {
                    composerImpl.B();
                }
                Q1_2.x(composerImpl, measurePolicy, s2.g.a_2.e_4);
                Q1_2.x(composerImpl, localMap, s2.g.a_2.d_4);
                Q1_2.t(composerImpl, compositeKey, s2.g.a_2.f);
                Q1_2.v(composerImpl, s2.g.a_2.g_3);
                Q1_2.x(composerImpl, materializedModifier, s2.g.a_2.c_4);
                S1.j_2.a_2 baseModifier = S1.j_2.a_2.w;
                boolean callbackChanged = composerImpl.l(callback);
                Object remembered = composerImpl.g();
                if (callbackChanged || remembered == emptyValue) {
                    remembered = new B1.p_2(1, callback);
                    composerImpl.E(remembered);
                }
                k_2.c(baseModifier, (Function0) remembered, enabled, composerImpl, 6);
                // I() follows the node calls, and D() matches the L call that opened this branch;
                // the else branch opens no node and calls only D().
                composerImpl.I();
                composerImpl.D();
            } else {
                composerImpl.L(4389176);
                boolean callbackChanged = composerImpl.l(callback);
                Object remembered = composerImpl.g();
                if (callbackChanged || remembered == emptyValue) {
                    // Here the remembered Function0 is ActionRunner kind 0, which reports whether
                    // callback.a() holds a specified value.
                    remembered = new ActionRunner(0, callback);
                    composerImpl.E(remembered);
                }
                k_2.c(modifier, (Function0) remembered, enabled, composerImpl, 0);
                composerImpl.D();
            }
        } else {
            composerImpl.u();
        }
        return Unit.INSTANCE;
    }
}
