/*
 * Describes one settings row; which optional fields are set decides what settingItem draws.
 */
package app.profile

data class SettingData(
    val title : String,
    val drawable : Int? = null,
    val data : String? = null,
    val forwardArrow : Boolean = false,
    val disabled : Boolean = false,
    val toggle : Boolean? = null,
    val onClick : (() -> Unit)? = null,
)
