/*
 * Function object that calls DialogBackground with the captured visible flag and state, handing it
 * a DialogOverlayBody built from the same values, the ordered content map and the scope passed to
 * invoke.
 */
package app.screen

import D1.K0_2
import D1.o_2

public class AnimatedDialogVisibility(
    private val visible: Boolean,
    private val state: K0_2,
    private val contents: LinkedHashMap<DialogComponentType, DialogEntry>,
) : Function3<a1.G_2, o_2, Int, Unit> {
    override fun invoke(p: a1.G_2, p1: o_2, p2: Int) {
        DialogBackground(
            visible,
            state,
            L1.g.b(
                458796029,
                DialogOverlayBody(
                    scope = p,
                    visible = visible,
                    state = state,
                    contents = contents,
                ),
                p1
            ),
            p1,
            384
        )
    }
}
