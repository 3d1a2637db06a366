/*
 * Serves as the disposal result of SecureScreen's effect, clearing FLAG_SECURE from the
 * MainActivity window when that effect leaves composition.
 */
package app.ui.components

import android.content.Context
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult
import com.dalriza.sanatan.MainActivity

class ScreenFlagCleaner(private val context: Context): DisposableEffectResult {
    override fun dispose() {
        val window = (context as MainActivity).window
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
