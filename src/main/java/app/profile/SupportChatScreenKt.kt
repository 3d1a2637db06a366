/*
 * Renders the open support ticket's chat and sends picked images into it, both as extensions of
 * SupportChatScreen. The screen's title is used as the ticket id: while composed it is published
 * in RoomHelper.activeTicketId, and the ticket loads on entry and again whenever
 * TicketNotifier.ticketState carries that id. The list is built from the screen's ticket state,
 * each bubble given its neighbours, and it jumps to the last message when the count changes. The
 * input writes the screen's text state and opens the image picker, whose result goes through
 * sendImage: create the post, queue its upload, then send the message.
 */
package app.profile

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.audio.playback.UploadDownloadManager
import app.dfile.AbstractFileCreator
import app.dfile.UploadKind
import app.music.ui.ChatContent
import app.music.ui.ChatInput
import app.music.ui.SupportChatBoxContext
import app.music.ui.SupportMessageWindow
import app.notify.TicketNotifier
import app.support.RoomHelper
import kotlinx.coroutines.launch

/**
 * The chat of the open ticket: its messages, oldest first, over the input. While shown, the
 * ticket is the active one, so a push for it reloads the messages instead of notifying.
 */
@Composable
fun SupportChatScreen.SupportChat() {
    val ticketId = title
    // Keyed on the id, so a change of ticket re-publishes the new id; onDispose clears it when the
    // chat leaves composition.
    DisposableEffect(ticketId) {
        RoomHelper.activeTicketId = ticketId
        onDispose { RoomHelper.activeTicketId = null }
    }
    // Runs once per ticket id, when the chat is entered.
    LaunchedEffect(ticketId) { loadTicket() }
    // A push for this ticket sets ticketState to its id; it is cleared once the reload is done,
    // so the next push changes it again.
    val pushed = TicketNotifier.ticketState.value
    // Only a push whose value equals this ticket's id reloads; a value for another ticket leaves
    // the chat as it is.
    LaunchedEffect(pushed) {
        if (pushed == ticketId) {
            loadTicket()
            TicketNotifier.ticketState.value = ""
        }
    }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // A null uri means the picker was closed without a choice, and nothing is sent.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) scope.launch { sendImage(context, uri) }
    }
    // While no ticket is loaded the list is empty.
    val messages = ticket.value?.messages.orEmpty()
    val listState = rememberLazyListState()
    // Keyed on the count, so the first load and every new message scroll to the last item; an
    // empty list is skipped, since index -1 is not valid.
    LaunchedEffect(messages.size) { if (messages.isNotEmpty()) listState.scrollToItem(messages.size - 1) }
    Column(Modifier.fillMaxSize()) {
        LazyColumn(Modifier.fillMaxWidth().weight(1f), listState) {
            // Each window gets the previous and next message, null at the ends (index 0 has no
            // previous), plus the user id.
            items(messages.size) { index ->
                ChatContent(
                    SupportMessageWindow(messages[index], messages.getOrNull(index - 1), messages.getOrNull(index + 1), getUserId())
                )
            }
        }
        // The box context carries the scope and this screen for sending, a setter for the draft
        // text and the action that opens the image-only picker.
        ChatInput(
            text.value,
            SupportChatBoxContext(
                scope,
                this@SupportChat,
                { text.value = it },
                { picker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }
            )
        )
    }
}

/**
 * Stores the picked image as a post, queues its upload and sends it to the ticket as an "image"
 * message holding the post id.
 */
suspend fun SupportChatScreen.sendImage(context: Context, uri: Uri) {
    // One uri is passed, so at most one post is expected, of the support-image kind and stamped
    // with the current time.
    val posts = AbstractFileCreator.createPosts(
        getUserId(),
        userContext.user.lang,
        context,
        listOf(uri),
        UploadKind.SUPPORT_IMAGE,
        System.currentTimeMillis()
    )
    // If no post was made, nothing is uploaded or sent.
    val post = posts.firstOrNull() ?: return
    // The post is handed to the upload manager before the message refers to its id.
    UploadDownloadManager.instance.getAttachment(post)
    sendMessage("image", post._id)
}
