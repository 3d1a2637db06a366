package app.astro.rashi

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.actions.OnClickAction
import app.screen.ScreenSpec
import app.screen.UserScreen
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.DialogSpec
import app.screen.BottomSheetSpec
import app.screen.TopBarAction
import app.screen.rashiScreenState
import app.widgets.TopBarIcon
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.Rashi

class RashiComponent(state: ScreenState, userContext: UserContext) : UserScreen(state, userContext) {
    /**
     * Null means no rashi is chosen and the grid is shown. A value switches the screen to that
     * rashi's section.
     */
    val selectedRashi: MutableState<Rashi?> = mutableStateOf(null)

    override val backgrounds: List<ScreenSpec>
        get() = listOf(ScreenSpec(RashiBackdropHolder.backgroundContent))
    override val overlays: List<DialogSpec>
        get() = listOf(DialogSpec {
            MainComponentContent(this@RashiComponent)(this)
        })
    override val topBars: List<BottomSheetSpec>
        get() = listOf(BottomSheetSpec {
            // Keyed on this component so one click action survives recomposition instead of being
            // rebuilt each time.
            val onClick = remember(this@RashiComponent) { OnClickAction(this@RashiComponent) }
            TopBarAction(icon = TopBarIcon(R.drawable.ic_ganesh_icon, onClick))
        })

    companion object RashiComponentHost {
        @Composable
        fun RenderRashiScreen(userContext: UserContext) {
            val screenState = rashiScreenState("RashiScreen")
            // There are no keys, so one component and its selection live across recompositions,
            // and later userContext values are ignored.
            val mutableStateOf = remember {
                RashiComponent(screenState, userContext)
            }
            mutableStateOf.ScreenContent()
        }
    }
}
