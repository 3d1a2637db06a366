package app.ui.fade

import androidx.compose.ui.unit.Constraints

object SizeConstants {
    @JvmField
    val ZERO: Int = 0

    /**
     * Object initialisation runs these calls once, on first access.
     */
    init {
        // Size check for a fixed 0 x 0 size; the condition is constant.
        if (!true) throw IllegalArgumentException("width and height must be >= 0")
        Constraints(0, 0, 0, 0)
    }
}
