package app.camera

import androidx.compose.runtime.Composable
import com.dalriza.sanatan.R
import widgets.ContextIcon
import widgets.DefaultIconStyle
import app.ui.components.RoundedButton

object IconLambdaHolder {
    /**
     * One shared composable for the launcher icon at size 24.
     */
    val iconLambda: @Composable () -> Unit = {
        ContextIcon(RoundedButton(
            resId = R.drawable.ic_launcher,
            size = 24,
            style = DefaultIconStyle
        ))
    }
}
