/*
 * Parcelable string key: keys with equal strings are equal, and defaultType wraps DEFAULT.
 */
package app.screen

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MainComponentType(val value: String): ComponentType, Parcelable {
    companion object{
            val defaultType = MainComponentType("DEFAULT")
    }

}
