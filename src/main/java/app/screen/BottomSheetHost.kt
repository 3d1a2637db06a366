/*
 * Hands visibleState's current value, the string "BottomSheet" and a SheetContent built from
 * entries and peekHeight to a1.T_2.b, with SheetContent wrapped by L1.g.b under a fixed key; it
 * returns early instead when the low two bits of changed equal 2 and composer.s() is true.
 */
package app.screen

import D1.K0_2
import java.util.LinkedHashMap

class BottomSheetHost(
    val visibleState: K0_2,
    val entries: LinkedHashMap<BottomSheetComponentType, ComponentSlot>,
    val peekHeight: ra.v_2,
) : (D1.o_2, Int) -> Unit {
    override fun invoke(
        composer: D1.o_2,
        changed: Int,
    ) {
        if ((changed and 3) == 2 && composer.s()) {
            composer.u()
            return
        }
        a1.T_2.b(
            visibleState.value,
            null,
            null,
            "BottomSheet",
            L1.g.b(1738559841, SheetContent(entries, peekHeight), composer),
            composer,
            27648,
        )
    }
}
