package app.profile

import androidx.compose.runtime.MutableState

import com.dalriza.sanatan.data.SupportMessage
import com.dalriza.sanatan.data.SupportTicketRequest

import app.analytics.Analytics
import network.service.ApiResponse
import network.service.SanatanApi
import kotlinx.coroutines.CoroutineScope

class SubmitFeedbackCoroutine(
    val userName: String,
    val subject: String,
    val message: String,
    val email: String,
    val viewModel: FeedBackScreen,
    val sheetVisible: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = viewModel
        val timestamp = System.currentTimeMillis()
        // The list always holds one message: the sender's name, type "text", the message text, the
        // time and the sender's id.
        val messages = listOf(
            SupportMessage(
                userName,
                "text",
                message,
                timestamp,
                viewModel.getUserId()
            )
        )

        // The server gives the ticket its id.
        val ticket = SupportTicketRequest(
            "",
            message,
            email,
            messages
        )

        // The handled result is never inspected. The steps below run once the call returns without
        // throwing.
        val responseHandler = ApiResponse<String>()
        val response = SanatanApi.appService.createSupportTicket(ticket)
        responseHandler.parse(response)
        Analytics.instance.logEvent("VIEW_SCREEN", mapOf("screen_name" to "Feedback Submitted"))
        sheetVisible.value = false
        viewModel.loadTickets()
        // Submission is enabled again only after the sheet is hidden and the ticket list reloaded.
        viewModel.canSubmit.value = true
    }
}
