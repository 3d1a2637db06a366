/*
 * Shows a call-request page built from user-post data. The factory resolves the post, and only
 * when it carries call-page extras does it construct the screen and render it. The screen then
 * supplies a top bar and a dialog that hosts the support content.
 */
package app.profile

import androidx.compose.runtime.Composable
import app.repo.PostRepo
import app.screen.BottomSheetSpec
import app.screen.DialogSpec
import app.screen.rememberScreenState
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.UserScreen
import com.dalriza.sanatan.data.CallPageExtra

class CallRequestScreen(
    state: ScreenState,
    userContext: UserContext,
    val callPageExtra: CallPageExtra
):UserScreen(state, userContext) {

    companion object {
        val factory = Factory()
    }

    class Factory {

        @Composable
        fun show( userContext: UserContext ){
            val screenState = rememberScreenState("SupportScreen")
            // If the post cannot be resolved or has no call-page extras, nothing is composed for
            // this screen.
            PostRepo.UserPostResolver.resolveUserPost( userContext.user, "call_request_page" )
                ?.callPageExtra()?.also { extra ->
                    CallRequestScreen(
                    state = screenState,
                    userContext = userContext,
                    callPageExtra = extra
                ).Content()
            }
        }

    }

    override fun getNavItems(): List<BottomSheetSpec> {
        return listOf( topBarComponent() )
    }

    override fun getBottomItems(): List<DialogSpec> {
        return listOf( DialogSpec {
            SupportPageContent(this@CallRequestScreen)
        } )
    }
}
