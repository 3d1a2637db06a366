package app.screen

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Data class representing a bottom sheet component type
 */
@Parcelize
data class BottomSheetComponentType(val value: String) : ComponentType, Parcelable {
    /**
     * Only NONE is predefined; other types come from their own string value.
     */
    companion object {
        val NONE = BottomSheetComponentType("NONE")
    }
}
