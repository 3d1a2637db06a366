/*
 * Composables for the feedback screen: the top section with the help topics and the button that
 * opens the form, the ticket list, the topic rows, a single topic with its answer, and the form
 * sheet. All of them read their texts from screen.extra, and they change the screen by setting its
 * navigation state to one of FeedBackScreen's sheet keys or by adding an overlay. The form turns
 * Send off through screen.canSubmit while SubmitFeedbackCoroutine runs, and hands it the
 * sheetVisible state; once that is false, an effect sets the navigation state back to NONE. The
 * ticket list loads when the bottom section enters composition and draws screen.tickets.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.audio.playback.ColorPalette.MaterialColors
import app.audio.playback.clickable
import app.repo.PostRepo
import app.screen.BottomSheetComponentType
import app.ui.components.ButtonConf
import app.ui.components.ChipButton
import app.ui.components.LabeledTextField
import app.ui.components.StyledText
import app.ui.components.TextStyle
import com.dalriza.sanatan.data.FAQItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Upper half of the feedback screen: the title, the help video of the feedback page (while the
 * about text in the top bar has it shown), the help topics and the button that opens the form.
 */
@Composable
fun FeedbackTopSection(screen: FeedBackScreen) {
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        StyledText(screen.extra.feedback, TextStyle.TitleMediumB)
        Spacer(Modifier.size(8.dp))
        // Resolved on every recomposition from the user's feedback_page post; a null page hides
        // the video row.
        val page = PostRepo.UserPostResolver.resolveUserPost(screen.userContext.user, "feedback_page")
        // The page post's own media is the help video; a page without media shows no video row.
        if (screen.isVisible.value && page?.dfile != null) {
            // isVisible is read as Compose state, so the row appears and disappears with it; the
            // whole row is the tap target.
            Row(
                Modifier.fillMaxWidth().padding(vertical = 8.dp).clickable {
                    // selectedPost holds the page for the video overlay that is added next.
                    screen.selectedPost.value = page
                    screen.addOverlay(FeedBackScreen.videoOverlayKey)
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                StyledText(screen.extra.about_app, TextStyle.LabelLargeD, color = MaterialColors.silver)
            }
        }
        // A topic opens the help sheet, where its answer is read.
        renderContactButton(screen) { screen.setNavigationState(FeedBackScreen.supportDefaultsKey) }
        Spacer(Modifier.size(16.dp))
        // Sets the navigation state to the form sheet's key; the form later clears it back to
        // NONE.
        ChipButton(screen.extra.send_feedback, conf = ButtonConf.Primary) {
            screen.setNavigationState(FeedBackScreen.feedbackBottomKey)
        }
    }
}

/**
 * Lower half of the feedback screen: the user's tickets, newest first; a ticket opens its chat.
 */
@Composable
fun FeedbackBottomSection(screen: FeedBackScreen) {
    // Keyed on a constant, so tickets load once each time the section enters composition, and not
    // on recompositions.
    LaunchedEffect(true) { screen.loadTickets() }
    LazyColumn(Modifier.fillMaxSize()) {
        // screen.tickets is read as state, so a reload after a ticket is sent redraws the list.
        items(screen.tickets.value) { ticket ->
            Column(
                Modifier.fillMaxWidth().padding(vertical = 4.dp)
                    .background(MaterialColors.ivory, RoundedCornerShape(8.dp))
                    .clickable { screen.navigate("support/chat/" + ticket._id) }
                    .padding(12.dp)
            ) {
                // Long messages are cut at two lines.
                StyledText(ticket.message, TextStyle.LabelLargeD, maxLines = 2)
                StyledText(ticket.status, TextStyle.LabelSmallC, color = MaterialColors.silver)
            }
        }
    }
}

/**
 * The help topics of the feedback page as rows; a tap hands the topic to onSelect.
 */
@Composable
fun renderContactButton(screen: FeedBackScreen, onSelect: (FAQItem) -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        // A null topic list draws no rows.
        screen.extra.defaults.orEmpty().forEach { item ->
            StyledText(
                item.question,
                TextStyle.BodyLargeC,
                Modifier.fillMaxWidth().clickable { onSelect(item) }.padding(vertical = 12.dp)
            )
        }
    }
}

/** One help topic with its answer. */
@Composable
fun renderFaqItem(item: FAQItem) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        StyledText(item.question, TextStyle.TitleSmallB)
        Spacer(Modifier.size(8.dp))
        StyledText(item.answer, TextStyle.BodyMediumC, color = MaterialColors.silver)
    }
}

/**
 * The feedback form sheet: the message and a contact field. Send stays off while the message is
 * blank or a ticket is being sent; a sent ticket closes the sheet and reloads the ticket list.
 */
@Composable
fun renderFeedbackForm(screen: FeedBackScreen) {
    // The message starts blank and the contact starts with the user's email, or blank without one.
    // Both last as long as this form stays composed.
    val message = remember { mutableStateOf(TextFieldValue("")) }
    val contact = remember { mutableStateOf(TextFieldValue(screen.userContext.user.email ?: "")) }
    // Starts true and is handed to SubmitFeedbackCoroutine; the effect below acts only when it
    // becomes false.
    val sheetVisible = remember { mutableStateOf(true) }
    // Keyed on the value, so the effect runs again on every change and clears the sheet only when
    // the value is false.
    LaunchedEffect(sheetVisible.value) {
        if (!sheetVisible.value) screen.setNavigationState(BottomSheetComponentType.NONE)
    }
    Column(Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
        StyledText(screen.extra.feedback, TextStyle.TitleMediumB, Modifier.padding(horizontal = 16.dp))
        Spacer(Modifier.size(12.dp))
        // The message field allows up to six lines.
        LabeledTextField(message.value, placeholder = screen.extra.placeholder, maxLines = 6) { message.value = it }
        Spacer(Modifier.size(12.dp))
        LabeledTextField(contact.value, label = screen.extra.mobile_title ?: "") { contact.value = it }
        Spacer(Modifier.size(16.dp))
        // Example: with canSubmit true and a message of "  ", the button is off. After a tap,
        // canSubmit is false, so the button stays off and shows loading until canSubmit is set
        // back.
        ChipButton(
            screen.extra.send_feedback,
            Modifier.padding(horizontal = 16.dp),
            enabled = screen.canSubmit.value && message.value.text.isNotBlank(),
            loading = !screen.canSubmit.value,
            conf = ButtonConf.Primary
        ) {
            // Turns the button off and into loading at the next recomposition, before the send
            // begins.
            screen.canSubmit.value = false
            // Hiding the sheet removes it, so the send runs in a scope of its own: the list still
            // reloads and Send comes back after that.
            CoroutineScope(Dispatchers.Main).launch {
                // Both texts are read and trimmed when the tap happens; the user's name and the
                // feedback title are sent along with them.
                SubmitFeedbackCoroutine(
                    screen.userContext.user.name,
                    screen.extra.feedback,
                    message.value.text.trim(),
                    contact.value.text.trim(),
                    screen,
                    sheetVisible
                ).invoke(this)
            }
        }
    }
}
