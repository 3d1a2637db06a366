package app.ui.components

import Z1.PagerStyle

/**
 * Holds a page's index, style, elevation and click action; open for subclassing.
 */
open class PagerItem(val index: Int, val style: PagerStyle, val elevation: Float, val onClick: () -> Unit)
