/*
 * Holds one shared composable that fills its space with the mantra background drawable, cropped to
 * cover it. RashiComponent uses it as the content of its only tab.
 */
package app.astro.rashi

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.screen.ComponentMarker
import com.dalriza.sanatan.R

object RashiBackdropHolder {
    /**
     * Declared once as a value, so every caller shares the same lambda instance.
     */
    val backgroundContent: @Composable ComponentMarker.() -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.mantra_background),
            contentDescription = "MantraBackground",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
    }
}
