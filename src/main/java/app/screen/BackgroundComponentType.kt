package app.screen

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Data class representing a background component type
 */
@Parcelize
data class BackgroundComponentType(val value: String) : ComponentType, Parcelable {
    /**
     * Shared presets; equality compares value, so any instance holding "NONE" equals NONE.
     */
    companion object {
        val DEFAULT = BackgroundComponentType("DEFAULT")
        val NONE = BackgroundComponentType("NONE")
    }
}
