/*
 * Renders the content stored in contents for the given key, passing it an EmptyDialogListener.
 */
package app.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

public class DialogContentLambda(
    private val contents: Map<ComponentType, DialogEntry>
) : Function3<DialogComponentType, Composer, Int, Unit> {
    override fun invoke(
        p1: DialogComponentType,
        p2: Composer,
        p3: Int
    ) {
        // Skips recomposition when the key is unchanged and the composer allows skipping
        val changed = if ((p3 and 6) == 0) p3 or (if (p2.changed(p1)) 4 else 2) else p3
        // Example: p3=16 with an unchanged key gives changed=18, so it may skip; a changed key
        // gives 20, masked to 16, so content runs.
        if ((changed and 0x13) == 18 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            // A key absent from contents renders nothing.
            contents[p1]?.content?.let { content ->
                (content as ComposableLambda).invoke(EmptyDialogListener(), p2, 0)
            }
        }
    }
}
