/*
 * Defines a user screen that shows basic profile info inside one dialog, plus a render entry point
 * that builds it. render resolves the user's post for the basic-info page and reads its extra
 * data. It draws the page only when both exist, and otherwise draws nothing.
 */
package app.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dalriza.sanatan.data.BasicInfoExtra
import app.repo.PostRepo
import app.screen.BottomSheetComponentType
import app.screen.BottomSheetSpec
import app.screen.ScreenSpec
import app.screen.DialogSpec
import app.screen.rememberScreenState
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.UserScreen

class BasicInfoPage(
    state: ScreenState,
    userContext: UserContext,
    val basicInfo: BasicInfoExtra
) : UserScreen(state, userContext) {
    override fun getBottomItems(): List<DialogSpec> {
        // A new content object is built on every call.
        val content = BasicInfoContent(this)
        // The dialog spec's lambda passes its own receiver on to the content, whose invoke takes
        // it as its MainComponentScope.
        return listOf(DialogSpec { content(this) })
    }

    override fun getNavItems(): List<BottomSheetSpec> = listOf(topBarComponent())

    override fun getTabs(): List<ScreenSpec> = emptyList()

    companion object {
        @JvmField
        val setNameEvent = BottomSheetComponentType("SET_NAME")

        @Composable
        fun render(userContext: UserContext) {
            val screenState = rememberScreenState("BasicInfo")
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
