package app.ui.fade

import P2.b_2
import P2.i_2

object SizeConstants {
    @JvmField
    val ZERO: Int = 0

    /**
     * Object initialisation runs these calls once, on first access.
     */
    init {
        // Size check for a fixed 0 x 0 size; the condition is constant.
        if (!true) i_2.a("width and height must be >= 0")
        b_2.h(0, 0, 0, 0)
    }
}
