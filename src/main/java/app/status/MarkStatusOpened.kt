/*
 * Opens the profile editor only on the first call ever, tracked by a shared-preferences flag that
 * is written before the editor opens.
 */
package app.status

import androidx.core.content.edit
import app.core.sharedPreferences

class MarkStatusOpened(private val viewModel: StatusGalleryScreen) {
    operator fun invoke() {
        val markedOpened = sharedPreferences.getBoolean("SANATAN:STATUS_OPENED", false)

        if (!markedOpened) {
            sharedPreferences.edit {
                putBoolean("SANATAN:STATUS_OPENED", true)
            }
            viewModel.openProfileEdit()
        }
    }
}
