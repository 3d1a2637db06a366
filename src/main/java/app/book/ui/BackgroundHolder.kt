/*
 * Holds one composable lambda that draws the book background image across the whole available
 * area, cropping it so the image keeps its proportions.
 */
package app.book.ui

import com.dalriza.sanatan.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.screen.ComponentMarker

object BackgroundHolder {
    /**
     * JvmField exposes the lambda as a plain static field rather than through a getter.
     */
    @JvmField
    val backgroundComposable: @Composable ComponentMarker.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.book_background),
            contentDescription = "MantraBackground",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}
