/*
 * Holds a shared composable lambda that draws a ContextIcon built from RoundedButton with the
 * launcher drawable, 24f and placeholder.
 */
package app.camera

import androidx.compose.runtime.Composable
import com.dalriza.sanatan.R
import app.ui.components.ContextIcon
import app.ui.components.RoundedButton
import app.ui.components.placeholder

object IconLambdaHolder {
    val iconLambda: @Composable () -> Unit = {
        ContextIcon(RoundedButton(R.drawable.ic_launcher, 24f, placeholder))
    }
}
