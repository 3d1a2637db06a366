package app.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dalriza.sanatan.data.BasicInfoExtra
import app.repo.PostRepo
import app.screen.BottomSheetComponentType
import app.screen.BottomSheetSpec
import app.screen.ComponentType
import app.screen.DialogSpec
import app.screen.ScreenFactory
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.UserScreen

/**
 * Screen with a single dialog entry holding the basic info content, one top bar and no tabs.
 */
class BasicInfoPage(
    state: ScreenState,
    userContext: UserContext,
    val basicInfo: BasicInfoExtra
) : UserScreen(state, userContext) {
    override val bottomItems: List<DialogSpec>
        get() {
            // A new content object is built on every read of bottomItems.
            val content = BasicInfoContent(this)
            return listOf(DialogSpec { content(this) })
        }

    override val navItems: List<BottomSheetSpec>
        get() = listOf(topBarComponent())

    override val tabs: List<ComponentType>
        get() = emptyList()

    companion object {
        @JvmField
        val setNameEvent = BottomSheetComponentType("SET_NAME")

        // The page is shown only when the resolved post yields a BasicInfoExtra. Otherwise nothing
        // is drawn.
        @Composable
        fun render(userContext: UserContext) {
            val screenState = ScreenFactory.rememberScreenState("BasicInfo")
            val user = userContext.user
            val post = PostRepo.UserPostResolver.resolveUserPost(user, "basic_info_page")
            val basicInfo: BasicInfoExtra? = if (post != null) {
                post.basicInfoExtra()
            } else {
                null
            }
            if (basicInfo != null) {
                // The page is rebuilt only when the user changes. A new basicInfo for the same
                // user keeps the stored page.
                val page = remember(user) { BasicInfoPage(screenState, userContext, basicInfo) }
                page.Content()
            }
        }
    }
}
