/*
 * Defines the rashi screen as a UserScreen and owns the selectedRashi state that the grid, the
 * section and the actions read and write. It supplies the backdrop tab, a DialogSpec that renders
 * MainComponentContent, and a BottomSheetSpec with a Ganesh icon whose click runs ActionRunner.
 * The companion composable creates the component and remembers it for the screen.
 */
package app.astro.rashi

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.dispatch.ActionRunner
import app.screen.ScreenSpec
import app.screen.UserScreen
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.DialogSpec
import app.screen.BottomSheetSpec
import app.screen.ScreenContent
import app.screen.rememberScreenState
import app.ui.components.IconActionItem
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.Rashi

class RashiComponent(state: ScreenState, userContext: UserContext) : UserScreen(state, userContext) {
    /**
     * Null shows the grid; a value shows that rashi's section.
     */
    val selectedRashi: MutableState<Rashi?> = mutableStateOf(null)

    override fun getTabs(): List<ScreenSpec> = listOf(ScreenSpec(RashiBackdropHolder.backgroundContent))
    override fun getBottomItems(): List<DialogSpec> = listOf(DialogSpec {
            MainComponentContent(this@RashiComponent)(this)
        })
    override fun getNavItems(): List<BottomSheetSpec> = listOf(BottomSheetSpec {
            // Remembered per component, so the icon keeps a stable click lambda.
            val onClick: () -> Unit = remember(this@RashiComponent) { { ActionRunner(2, this@RashiComponent).invoke() } }
            ScreenContent(icon = IconActionItem(R.drawable.ic_ganesh_icon, onClick))
        })

    companion object RashiComponentHost {
        @Composable
        fun RenderRashiScreen(userContext: UserContext) {
            val screenState = rememberScreenState("RashiScreen")
            // Remembered without keys, so the first instance is kept even if userContext changes
            // later.
            val mutableStateOf = remember {
                RashiComponent(screenState, userContext)
            }
            mutableStateOf.Content()
        }
    }
}
