/*
 * Renders either the mantra player (kind 0) or the profile's VIP share sheet (any other kind)
 * after casting the screen to the matching type. Both branches compose their UI first and then
 * launch a coroutine keyed on a constant, so it starts once when the branch enters composition.
 */
package app.mantra

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.profile.ProfileScreen
import app.profile.vipShareImageJob
import app.screen.BottomSheetComponentType
import app.screen.UserScreen
import app.share.SharePostButton

// MantraPlayer/ProfileScreen: render bodies, chosen by [kind]
internal class ComponentRenderer(
    val screen: UserScreen,
    val kind: Int,
) {
    @Composable
    fun render() {
        when (kind) {
            0 -> {
                val s = screen as MantraPlayer
                s.LaunchDataEffects()
                s.MantraDetails()
                LaunchedEffect(true) { LoadLoopCountCoroutine(s).run() }
            }
            else -> {
                val s = screen as ProfileScreen
                val imageUrl: String = "Example App Vip+ Card https://app.example/st/premium"
                // Starts as null, so the share button first renders without an image;
                // vipShareImageJob is handed this state, so any value it writes recomposes the
                // button.
                val imageUri: MutableState<Uri?> = remember { mutableStateOf(null) }
                SharePostButton(
                    s.userContext.user.lang,
                    imageUrl,
                    imageUri.value,
                    s.isVip(),
                    {},
                    { s.setNavigationState(BottomSheetComponentType.NONE) },
                )
                val context = LocalContext.current
                LaunchedEffect(true) { s.vipShareImageJob(context, imageUri) }
            }
        }
    }
}
