package app.screen

import androidx.compose.runtime.MutableState

data class ScreenState(
    val name: MutableState<Any?>,
    val topBar: MutableState<Any?>,
    val background: MutableState<Any?>,
    val dialog: MutableState<Any?>,
    val bottomSheet: MutableState<Any?>,
    val screen: MutableState<Any?>,
    val overlay: MutableState<Any?>,
    val safeArea: MutableState<Any?>
) {
    /**
     * The printed label is ScreenCurrentState, not ScreenState. Each field prints through its
     * MutableState's own toString.
     */
    override fun toString(): String {
        return "ScreenCurrentState(" +
                "name=$name, " +
                "topBar=$topBar, " +
                "background=$background, " +
                "dialog=$dialog, " +
                "bottomSheet=$bottomSheet, " +
                "screen=$screen, " +
                "overlay=$overlay, " +
                "safeArea=$safeArea)"
    }
}
