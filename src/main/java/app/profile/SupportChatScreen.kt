package app.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.dalriza.sanatan.data.SupportMessage
import com.dalriza.sanatan.data.SupportTicket
import com.dalriza.sanatan.data.TicketMessage
import network.service.ApiResponse
import network.service.SanatanApi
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
            // The screen object is kept per ticket, so the loaded messages and the typed text survive
            // recomposition.
            remember(title) { SupportChatScreen(state, userContext, title) }.Content()
        }
    }

    /**
     * The open ticket (title is its id); null until loadTicket has read it.
     */
    val ticket: MutableState<SupportTicket?> = mutableStateOf(null)
    /**
     * The text in the chat input.
     */
    val text: MutableState<String> = mutableStateOf("")

    /**
     * Reads the ticket and its messages from support; a failed request keeps what is shown.
     */
    suspend fun loadTicket() {
        ApiResponse<SupportTicket>().parse(SanatanApi.appService.getSupportTicket(title)).data?.let {
            ticket.value = it
        }
    }

    /**
     * Sends the typed text as a message of this ticket; blank text sends nothing. On success the
     * input is cleared and the chat shows the ticket the server returns.
     */
    suspend fun send() {
        val message = text.value.trim()
        if (message.isEmpty()) return
        sendMessage("text", message)?.let { text.value = "" }
    }

    /**
     * Adds one message of the given type to this ticket and shows the updated ticket; returns it,
     * or null when the server refused the message.
     */
    suspend fun sendMessage(mtype: String, message: String): SupportTicket? {
        val user = userContext.user
        val request = TicketMessage(title, SupportMessage(user.name, mtype, message, System.currentTimeMillis(), user._id))
        return ApiResponse<SupportTicket>().parse(SanatanApi.appService.sendSupportMessage(request)).data?.also {
            ticket.value = it
        }
    }

    override fun getBottomItems(): List<MainComponent> {
        return listOf(MainComponent {
            SupportChat()
        })
    }


    /**
     * The top bar shows fixed text, not the title passed to the constructor.
     */
    override fun getNavItems(): List<TopBarComponent> =
        listOf(topBarWithTitle("Sanatan Support"))


}
