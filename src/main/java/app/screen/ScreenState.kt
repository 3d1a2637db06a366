/*
 * Bundles the observable holders that pick what each screen layer shows, plus a name and a
 * safeArea flag. Each holder is separate, so writing one of them, e.g. setting dialog to NONE,
 * recomposes only the code that reads it. The dialog and overlay holders have the types that
 * DialogToggle and renderOverlayList take.
 */
package app.screen

import androidx.compose.runtime.MutableState

data class ScreenState(
    val name: MutableState<String>,
    val topBar: MutableState<TopBarComponentType>,
    val background: MutableState<BackgroundComponentType>,
    val dialog: MutableState<DialogComponentType>,
    val bottomSheet: MutableState<BottomSheetComponentType>,
    val screen: MutableState<MainComponentType>,
    val overlay: MutableState<List<OverlayComponentType>>,
    val safeArea: MutableState<Boolean>
) {
    /**
     * Prints every holder through its own toString, under the label ScreenCurrentState.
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
