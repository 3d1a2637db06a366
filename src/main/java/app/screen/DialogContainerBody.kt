/*
 * Unless the skip check holds, remembers a callback derived from state, passes it to ra.A_2.b,
 * then calls a1.T_2.b with state's current value and a DialogContentLambda over contents.
 */
package app.screen

import D1.C1_2
import D1.K0_2
import D1.o_2

public class DialogContainerBody(
    private val state: K0_2,
    private val contents: LinkedHashMap<DialogComponentType, DialogEntry>
) : Function2<o_2, Int, Unit> {
    override fun invoke(p1: o_2, p2: Int) {
        if ((p2 and 3) == 2 && p1.s()) {
            p1.u()
        } else {
            p1.L(-1610851304)
            val current: C1_2 = state
            val changed = p1.K(current)
            var remembered = p1.g()
            // The callback is rebuilt only when state changed or the slot still holds o_2.a_2.a;
            // otherwise the stored instance is reused across recompositions.
            if (changed || remembered === o_2.a_2.a) {
                remembered = A1.i_2(16, current)
                p1.E(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val action = remembered as () -> Unit
            p1.D()
            ra.A_2.b(0, 1, p1, action, false)
            a1.T_2.b(
                current.value,
                null,
                null,
                "",
                L1.g.b(-425185650, DialogContentLambda(contents), p1),
                p1,
                27648
            )
        }
    }
}
