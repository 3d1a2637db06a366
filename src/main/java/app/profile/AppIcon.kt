/*
 * Lists the icons offered in the picker; each has the alias name of its launcher entry and a
 * drawable to preview.
 */
package app.profile

import androidx.annotation.DrawableRes
import com.dalriza.sanatan.R

/**
 * The launcher icons the user can pick. Each is the launcher alias "com.dalriza.sanatan." + alias
 * of the main activity; preview is the picture shown in the picker.
 */
enum class AppIcon(val alias: String, @DrawableRes val preview: Int) {
    SANATAN("SanatanIcon", R.drawable.app_icon),
    GANESH("GaneshIcon", R.drawable.ic_ganesh_icon)
}
