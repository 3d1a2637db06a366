package app.profile

import androidx.compose.runtime.MutableState

import com.dalriza.sanatan.data.SupportMessage
import com.dalriza.sanatan.data.SupportTicketRequest

import api.AppService
import api.ResponseHandler
import components.ComponentState
import components.ScreenLogger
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
        val timestamp = viewModel.timestamp()
        // The list always holds one message, built from the sender's email, type "text", 0L and
        // the view model's timestamp.
        val messages = listOf(
            SupportMessage(
                email,
                "text",
                subject,
                0L,
                timestamp
            )
        )

        val ticket = SupportTicketRequest(
            userName,
            subject,
            message,
            messages
        )

        // The handled result is never inspected. The steps below run once the call returns without
        // throwing.
        val responseHandler = ResponseHandler<Any?>()
        val response = AppService.appService.sendSupportTicket(ticket)
        responseHandler.handle(response)
        ScreenLogger.logScreen("Feedback Submitted")
        sheetVisible.value = false
        viewModel.updateLocalState(ComponentState.Done)
        // Submission is enabled again only after the sheet is hidden and the state is Done.
        viewModel.canSubmit.value = true
    }
}
