/*
 * Holds shared dimension values, currently a 16 dp default padding.
 */
package app.ui.components

import androidx.compose.ui.unit.dp

object Dimens {
    val defaultPadding = 16.dp
}
