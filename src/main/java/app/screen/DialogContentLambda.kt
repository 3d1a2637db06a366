package app.screen

import D1.o_2

public class DialogContentLambda(
    private val contents: LinkedHashMap<DialogComponentType, DialogEntry>
) : Function3<DialogComponentType, o_2, Int, Unit> {
    override fun invoke(
        p1: DialogComponentType,
        p2: o_2,
        p3: Int
    ) {
        // Skips recomposition when the key is unchanged and the composer allows skipping
        val changed = if ((p3 and 6) == 0) p3 or (if (p2.K(p1)) 4 else 2) else p3
        // 0x13 keeps bits 0, 1 and 4, and 18 means bits 1 and 4 are set with bit 0 clear. For
        // example, p3 = 0 with K false gives 2, so the content runs.
        if ((changed and 0x13) == 18 && p2.s()) {
            p2.u()
        } else {
            // A key with no entry draws nothing, and a new EmptyDialogListener is made on each
            // call.
            contents[p1]?.content?.let { content ->
                content.d(EmptyDialogListener(), p2, 0)
            }
        }
    }
}
