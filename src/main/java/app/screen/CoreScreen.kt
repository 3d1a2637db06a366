/*
 * Lays out a screen from a ScreenState. Each subclass hook returns a spec list, which is keyed by
 * id and handed to its slot state. Content draws the background slot, an optional status-bar
 * spacer, the top bar and the screen panels. Scaffold then stacks the overlays, the dialog and the
 * bottom sheet on top. The visible flag sets the backdrop color and the system bar styling, and is
 * passed to the bottom sheet. The mutators change slot states to switch what shows, while the
 * title, search query and loading flag in the companion are shared by every instance.
 */
package app.screen

import androidx.activity.SystemBarStyle
import androidx.activity.compose.LocalActivity
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import app.analytics.Analytics
import app.audio.playback.ColorPalette.MaterialColors
import app.profile.LegalSheets
import com.dalriza.sanatan.MainActivity

open class CoreScreen(val screenState: ScreenState) {

    // The slot entries a screen declares: overlays, dialogs, main components, backgrounds, top bars
    // and bottom sheets. Each shows while its slot state holds the entry's id.
    open fun getSideItems(): List<OverlaySpec> = emptyList()
    open fun getDrawerItems(): List<DialogEntry> = emptyList()
    open fun getBottomItems(): List<DialogSpec> = emptyList()
    open fun getTabs(): List<ScreenSpec> = emptyList()
    open fun getNavItems(): List<BottomSheetSpec> = emptyList()
    open fun getFooterLinks(): List<ComponentSlot> = emptyList()

    /**
     * Backing state for getVisible and setVisible; it starts false, so the backdrop is ivory until
     * setVisible(true) is called.
     */
    private val visible = mutableStateOf(false)
    /**
     * Stays at zero until the first composition of Content writes the measured height.
     */
    val statusBarHeight = mutableStateOf(Dp(0f))

    @Composable
    fun Content() {
        // The cast throws if the composable is hosted by any activity other than MainActivity.
        val activity = LocalActivity.current as MainActivity
        // Keyed on the visible flag, so the system bar styling is applied again each time the flag
        // flips.
        LaunchedEffect(getVisible()) { EdgeToEdgeEffect(activity, this@CoreScreen).invoke() }
        Box(
            Modifier.background(
                if (getVisible()) MaterialColors.white else MaterialColors.ivory,
                RectangleShape
            )
        ) {
            InitEffects()
            Box {
                // Keys the subclass tabs by id; with a duplicate id the later entry wins, as in
                // every associateBy call here.
                screenState.background.showItemContent(getTabs().associateBy(ScreenSpec::id))
                val context = LocalContext.current
                val density = LocalDensity.current
                // Status bar height from the system dimension, 25dp when it is not defined
                val height = remember {
                    val identifier = context.resources.getIdentifier("status_bar_height", "dimen", "android")
                    if (identifier > 0) {
                        // Converts pixels to dp, e.g. 72 px at density 3 gives 24 dp.
                        with(density) { context.resources.getDimensionPixelSize(identifier).toDp() }
                    } else {
                        with(density) { (25 * context.resources.displayMetrics.density).toDp() }
                    }
                }
                statusBarHeight.value = height
                // With safeArea on, the column avoids the navigation bar and a spacer of status
                // bar height sits above the top bar; with it off, content fills the whole window
                // under both bars.
                Column(
                    if (!screenState.safeArea.value) Modifier.fillMaxSize()
                    else Modifier.navigationBarsPadding().fillMaxSize()
                ) {
                    if (screenState.safeArea.value) {
                        Box(Modifier.fillMaxWidth().height(statusBarHeight.value))
                    }
                    screenState.topBar.renderSheet(getNavItems().associateBy(BottomSheetSpec::id))
                    screenState.screen.showPanels(getBottomItems().associateBy(DialogSpec::id))
                }
            }
            // Called after the inner Box, so overlays, the dialog and the bottom sheet draw above
            // the screen content.
            Scaffold()
        }
    }

    @Composable
    fun InitEffects() {
        InitExtras()
        // Runs again each time the screen name changes.
        LaunchedEffect(screenState.name.value) {
            // An empty name leaves the previous shared title in place, but the view event is still
            // logged with the empty name.
            if (screenState.name.value != "") {
                screenTitle.value = screenState.name.value
            }
            Analytics.instance.logEvent(
                "VIEW_SCREEN",
                mapOf("screen_name" to screenState.name.value)
            )
        }
    }

    // Hook for subclasses, run at the start of InitEffects
    @Composable
    open fun InitExtras() {
    }

    @Composable
    fun Scaffold() {
        renderOverlayList(screenState.overlay, getSideItems().associateBy(OverlaySpec::id))
        DialogToggle(screenState.dialog, getDrawerItems().associateBy(DialogEntry::id))
        // Built once and cached, so later results of getFooterLinks are ignored; the refund legal
        // sheet goes last, so it replaces any subclass entry with the same id.
        val links = remember {
            getFooterLinks() + listOf(LegalSheets.createLegalSheet(LegalSheets.refundType, "https://www.shop.example/pages/refund"))
        }
        screenState.bottomSheet.showBottomSheet(
            links.associateBy(ComponentSlot::id),
            getVisible()
        )
    }

    fun getVisible(): Boolean {
        return visible.value
    }

    internal class EdgeToEdgeEffect(
        private val activity: MainActivity,
        private val screen: CoreScreen
    ) {
        /**
         * Called from the LaunchedEffect in Content. Both bars get transparent scrims, and the
         * visible flag is returned as the dark-mode answer, so the bar styling follows that flag
         * rather than the system theme.
         */
        suspend operator fun invoke() {
            val transparent = Color.Transparent.value.toInt()
            activity.enableEdgeToEdge(
                SystemBarStyle.auto(transparent, transparent) { screen.getVisible() },
                SystemBarStyle.auto(transparent, transparent) { screen.getVisible() }
            )
        }
    }

    /**
     * Writes the shared search query; the companion's setSearchQuery forwards here.
     */
    object ScreenQueryWriter {
        fun setQuery(query: String) {
            Companion.searchQuery.value = query
        }
    }

    fun setVisible(value: Boolean) {
        visible.value = value
    }

    fun setNavigationState(value: BottomSheetComponentType) {
        screenState.bottomSheet.value = value
    }

    fun showDialog(value: DialogComponentType) {
        screenState.dialog.value = value
    }

    fun dismissDialog() {
        showDialog(DialogComponentType.NONE)
    }

    fun addOverlay(actionName: OverlayComponentType) {
        // Works on a copy and assigns only when the type is absent: adding B to [A] gives [A, B],
        // while adding A again leaves the state untouched.
        val currentActions = screenState.overlay.value.toMutableList()
        if (!currentActions.contains(actionName)) {
            currentActions.add(actionName)
            screenState.overlay.value = currentActions
        }
    }

    fun removeOverlay(actionName: OverlayComponentType) {
        // Drops every equal entry and always assigns a new list, even when nothing matched.
        screenState.overlay.value = screenState.overlay.value.filterNot { it == actionName }
    }

    fun hasMultipleOverlays(): Boolean {
        return screenState.overlay.value.size > 1
    }

    /**
     * Process-wide state that every CoreScreen instance reads and writes.
     */
    companion object {
        val searchQuery = mutableStateOf("")
        val screenTitle = mutableStateOf("")
        val loading = mutableStateOf(false)

        @JvmStatic
        fun setSearchQuery(value: String) {
            ScreenQueryWriter.setQuery(value)
        }
    }
}
