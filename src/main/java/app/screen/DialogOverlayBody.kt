/*
 * Unless the check on p2 and p1.s() holds, wraps a DialogContainerBody over the same state and
 * contents and passes it, with scope and visible, to DialogBox.
 */
package app.screen

import D1.K0_2
import D1.o_2

public class DialogOverlayBody(
    private val scope: a1.G_2,
    private val visible: Boolean,
    private val state: K0_2,
    private val contents: LinkedHashMap<DialogComponentType, DialogEntry>,
) : Function2<o_2, Int, Unit> {
    override fun invoke(p1: o_2, p2: Int) {
        if ((p2 and 3) == 2 && p1.s()) {
            p1.u()
        } else {
            val content = L1.g.b(43470036, DialogContainerBody(state = state, contents = contents), p1)
            DialogBox(scope, visible, content, p1, 384)
        }
    }
}
