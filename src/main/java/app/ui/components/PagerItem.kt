package app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Brush

/**
 * An icon: drawable, tint brush, size in dp and click action; open for subclassing.
 */
open class PagerItem(@DrawableRes val iconRes: Int, val brush: Brush, val size: Float, val onClick: () -> Unit)
