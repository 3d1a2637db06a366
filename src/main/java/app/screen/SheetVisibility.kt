/*
 * Wraps onDismiss in a CallbackAdapter that is kept across calls and passes it to ra.A_2.b. It
 * then hands visible, onDismiss and a SheetSurface lambda to surfaceContainer. SheetSurface
 * carries the scope received here along with every constructor value.
 */
package app.screen

import D1.K0_2
import app.callbacks.CallbackAdapter
import java.util.LinkedHashMap

class SheetVisibility(
    val onDismiss: () -> Unit,
    private val visible: Boolean,
    private val expandable: Boolean,
    val state: K0_2,
    val entries: LinkedHashMap<BottomSheetComponentType, ComponentSlot>,
    val peekHeight: ra.v_2,
) : (a1.G_2, D1.o_2, Int) -> Unit {
    override fun invoke(
        scope: a1.G_2,
        composer: D1.o_2,
        changed: Int,
    ) {
        composer.L(-1943751640)
        // Remembered back handler, recreated only when onDismiss changes
        val dismissChanged = composer.K(onDismiss)
        var remembered = composer.g()
        // The adapter is rebuilt when onDismiss differs from the stored one, or when the slot
        // still holds the sentinel D1.o_2.a_2.a on the first run. Otherwise the stored instance is
        // reused.
        if (dismissChanged || remembered == D1.o_2.a_2.a) {
            remembered = CallbackAdapter(1, onDismiss)
            composer.E(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val onBack = remembered as () -> Unit
        composer.D()
        ra.A_2.b(0, 1, composer, onBack, false)
        // visible and onDismiss reach surfaceContainer both directly and inside SheetSurface.
        surfaceContainer(
            visible,
            onDismiss,
            L1.g.b(
                46357733,
                SheetSurface(
                    scope,
                    visible,
                    onDismiss,
                    expandable,
                    state,
                    entries,
                    peekHeight,
                ),
                composer,
            ),
            composer,
            384,
        )
    }
}
