/*
 * Reads the activity window through a composition local, passes a WindowFlagUpdater for it to
 * D1.a0_2.d, then builds a modifier from owner and a callback derived from state and emits a node
 * around content. Both the updater and the callback are remembered: each is rebuilt only when its
 * key (window or state) changed or the stored slot is o_2.a_2.a. The node steps run in a fixed
 * order, with content.j(p1, 0) after the Q1_2 setters and before the closing p1.I().
 */
package app.screen

import D1.K0_2
import D1.Q1_2
import D1.o_2
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

public class DialogOverlayEffect(
    private val owner: h1.i_2,
    private val state: K0_2,
    private val content: L1.f_2
) : Function2<o_2, Int, Unit> {
    override fun invoke(p1: o_2, p2: Int) {
        if ((p2 and 3) == 2 && p1.s()) {
            p1.u()
        } else {
            // The cast throws a ClassCastException if the local's value is not a
            // ComponentActivity.
            val window = (p1.w(AndroidCompositionLocals_androidKt.b_4) as ComponentActivity).window
            p1.L(-1529095231)
            val windowChanged = p1.l(window)
            var effect = p1.g()
            val empty = o_2.a_2.a
            if (windowChanged || effect === empty) {
                effect = WindowFlagUpdater(window)
                p1.E(effect)
            }
            @Suppress("UNCHECKED_CAST")
            val block = effect as suspend (Any?) -> Unit
            p1.D()
            D1.a0_2.d(p1, true, block)
            val companion = S1.j_2.a_2.w
            p1.L(-1529089566)
            val stateChanged = p1.K(state)
            var remembered = p1.g()
            if (stateChanged || remembered === empty) {
                remembered = A1.n_2(16, state)
                p1.E(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val action = remembered as () -> Unit
            p1.D()
            val modifier = d1.y_2.a(companion, owner, action).d(j1.k0_2.c)
            val measurePolicy = j1.j_2.d(S1.c_2.a_2.e, false)
            val key = p1.v()
            // Folds the 64-bit key into an Int by xoring its high and low halves; for example, key
            // 0x100000002 gives 3.
            val keyHash = (key xor (key ushr 32)).toInt()
            val locals = p1.A()
            val nodeModifier = S1.h_2.c(p1, modifier)
            val factory = s2.g.a_2.b_4
            // Emits the layout node that hosts the content
            if (p1.t() == null) {
                i8.a_2.x()
            }
            p1.r()
            if (p1.m()) {
                p1.J(factory)
            } else {
                p1.B()
            }
            Q1_2.x(p1, measurePolicy, s2.g.a_2.e_4)
            Q1_2.x(p1, locals, s2.g.a_2.d_4)
            Q1_2.t(p1, keyHash, s2.g.a_2.f)
            Q1_2.v(p1, s2.g.a_2.g_3)
            Q1_2.x(p1, nodeModifier, s2.g.a_2.c_4)
            content.j(p1, 0)
            p1.I()
        }
    }
}
