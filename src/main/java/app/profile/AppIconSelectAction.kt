/*
 * Click handler that stores its fixed icon into the shared selection state.
 */
package app.profile

import androidx.compose.runtime.MutableState

class AppIconSelectAction(
    val icon: AppIcon,
    val state: MutableState<AppIcon>
) : Function0<Unit> {
    override fun invoke() {
        state.value = icon
    }
}
