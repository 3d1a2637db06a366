/*
 * Provides a static composition local whose default is the shared factory that returns null.
 */
package app.ui.fade

import androidx.compose.runtime.staticCompositionLocalOf

object EmptyStateHolder {
    @JvmField
    val EMPTY_STATE = staticCompositionLocalOf(EmptyLambda.Companion.EMPTY_LAMBDA)
}
