package app.profile

import androidx.compose.runtime.Composable
import app.screen.MainComponent
import app.screen.ScreenState
import app.screen.TopBarComponent
import app.screen.UserContext
import app.screen.UserScreen
import app.screen.rememberScreenState

class SupportChatScreen(
    state: ScreenState,
    userContext: UserContext,
    val title: String
) : UserScreen(state, userContext) {

    companion object SupportChatScreenHost {
        @Composable
        fun showScreen(
            userContext: UserContext, title: String,
        ) {
            // This key identifies this screen's state and must differ from other screens' keys,
            // such as "FeedBackScreen".
            val state = rememberScreenState("SupportChatScreen")
            // A new screen object is created on every recomposition. FeedBackScreen, by contrast,
            // remembers its instance.
            SupportChatScreen(state, userContext, title).setContent()
        }
    }

    override fun getTabs(): List<MainComponent> {
        return listOf(MainComponent {
            SupportChat(
                this@SupportChatScreen
            )
        })
    }


    /**
     * The top bar shows fixed text, not the title passed to the constructor.
     */
    override fun getTopBars(): List<TopBarComponent> =
        listOf(topBarWithTitle("Sanatan Support"))


}
