/*
 * Wraps a string key naming a dialog component, with equality and hashing based only on that
 * string so it can key maps, and Parcelable support that writes just the string.
 */
package app.screen

import android.os.Parcel
import android.os.Parcelable

public class DialogComponentType(
    public val value: String
) : ComponentType, Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Two instances are equal exactly when their value strings are equal, which keeps equals
     * consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DialogComponentType) {
            return false
        }
        return value == other.value
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "DialogComponentType(value=$value)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<DialogComponentType> = object : Parcelable.Creator<DialogComponentType> {
            // Reads back the single string written by writeToParcel; a null string there throws
            // through the !! check.
            override fun createFromParcel(parcel: Parcel): DialogComponentType =
                DialogComponentType(parcel.readString()!!)

            override fun newArray(size: Int): Array<DialogComponentType?> =
                arrayOfNulls(size)
        }

        /**
         * Shared default key; any other instance built from the string "NONE" compares equal to
         * it.
         */
        @JvmField
        public val NONE: DialogComponentType =
            DialogComponentType("NONE")
    }
}
