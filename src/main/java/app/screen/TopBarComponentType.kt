package app.screen

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Data class representing a top bar component type
 */
@Parcelize
data class TopBarComponentType(val value: String) : ComponentType, Parcelable {
    /**
     * Shared presets; equality compares value, so any instance holding "DEFAULT" equals DEFAULT.
     */
    companion object {
        val DEFAULT = TopBarComponentType("DEFAULT")
        val NONE = TopBarComponentType("NONE")
    }
}
