/*
 * Defines the course screen as a UserScreen that supplies one dialog spec, whose content is
 * CourseSections, and the top bar component as its only nav item. Show builds the screen from
 * remembered state and renders it through Content.
 */
package app.feed

import androidx.compose.runtime.Composable
import app.screen.BottomSheetSpec
import app.screen.DialogSpec
import app.screen.MainComponentScope
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.UserScreen
import app.screen.rememberScreenState

class CourseDestination(state: ScreenState, sharedContext: UserContext) : UserScreen(state, sharedContext) {
    override fun getBottomItems(): List<DialogSpec> {
        val dialog: @Composable MainComponentScope.() -> Unit = { CourseSections() }
        return listOf(DialogSpec(dialog))
    }

    override fun getNavItems(): List<BottomSheetSpec> = listOf(this.topBarComponent())

    companion object {
        @Composable
        fun Show(config: UserContext) {
            // Remembered, so recomposition reuses the same screen state instead of creating a new
            // one.
            val currentScreen = rememberScreenState("CourseScreen")
            CourseDestination(currentScreen, config).Content()
        }
    }
}
