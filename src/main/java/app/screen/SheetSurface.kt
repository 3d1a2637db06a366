/*
 * Emits one layout node whose modifier is built by j1.k0_2.a with 0.9f and whose policy comes from
 * j1.j_2.d. Inside that node, it calls showBottomSheet with the scope, visible, onDismiss and
 * expandable values it was given, plus a BottomSheetHost built from state, entries and peekHeight.
 * BottomSheetHost in turn passes entries and peekHeight on to SheetContent.
 */
package app.screen

import D1.K0_2
import D1.Q1_2
import java.util.LinkedHashMap

class SheetSurface(
    private val scope: a1.G_2,
    private val visible: Boolean,
    val onDismiss: () -> Unit,
    val expandable: Boolean,
    val state: K0_2,
    val entries: LinkedHashMap<BottomSheetComponentType, ComponentSlot>,
    val peekHeight: ra.v_2,
) : (D1.o_2, Int) -> Unit {
    override fun invoke(
        composer: D1.o_2,
        changed: Int,
    ) {
        // Bail out when the low two bits equal 2 and composer.s() is true, emitting nothing.
        if ((changed and 3) == 2 && composer.s()) {
            composer.u()
            return
        }
        val modifier = j1.k0_2.a(S1.j_2.a_2.w, 0.9f)
        val measurePolicy = j1.j_2.d(S1.c_2.a_2.h, false)
        val keyHash = composer.v()
        // High and low halves are xored, so a key of 0x1_0000_0002 becomes 3.
        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap = composer.A()
        val materialized = S1.h_2.c(composer, modifier)
        val factory = s2.g.a_2.b_4
        // Throwing here stops the node setup from running when the composer returns null.
        if (composer.t() == null) {
            i8.a_2.x()
            throw NullPointerException()
        }
        // Emit the layout node and set its properties
        composer.r()
        if (composer.m()) {
            composer.J(factory)
        } else {
            composer.B()
        }
        Q1_2.x(composer, measurePolicy, s2.g.a_2.e_4)
        Q1_2.x(composer, localMap, s2.g.a_2.d_4)
        Q1_2.t(composer, compositeKeyHash, s2.g.a_2.f)
        Q1_2.v(composer, s2.g.a_2.g_3)
        Q1_2.x(composer, materialized, s2.g.a_2.c_4)
        val content = L1.g.b(407845649, BottomSheetHost(state, entries, peekHeight), composer)
        // The fixed flag 24576 is passed as the change mask for this call.
        showBottomSheet(scope, visible, onDismiss, expandable, content, composer, 24576)
        composer.I()
    }
}
