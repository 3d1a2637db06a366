/*
 * Parcelable string key for overlays: keys with equal strings are equal, and DEFAULT and NONE are
 * predefined.
 */
package app.screen

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OverlayComponentType(val value: String): ComponentType, Parcelable {
    companion object {
        val defaultType = OverlayComponentType("DEFAULT")
        val NONE = OverlayComponentType( "NONE")
    }
}
