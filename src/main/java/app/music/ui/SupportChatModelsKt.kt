/*
 * Renders a support ticket chat in Jetpack Compose. ChatContent draws one message per
 * SupportMessageWindow: it adds a date header, then picks a text or image bubble by mtype.
 * ChatInput draws the typing field with attach and send buttons. A message is outgoing, aligned to
 * the end with the end-side tail, when its user_id equals the window's lastReadId; otherwise it is
 * incoming. The previous and next messages in the window decide the tail corner, the bottom gap
 * and whether the sender name appears. Sending runs the screen's send in SupportChatBoxContext's
 * scope while a loading indicator replaces the button.
 */
package app.music.ui

import com.dalriza.sanatan.R
import android.content.Intent
import android.net.Uri
import android.text.format.DateFormat
import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.audio.DfileView
import app.audio.ViewerContext
import app.bubble.BubbleLeadingTail
import app.bubble.BubbleStyle
import app.bubble.BubbleTrailingTail
import app.bubble.MessageStatus
import app.bubble.MessageStatusIcon
import app.bubble.TimeSpacer
import app.bubble.bubbleShape
import app.chat.input.ChatIcon as ChatIconButton
import app.chat.input.ChatInputBox
import app.chat.input.SendButton as SendIconButton
import app.repo.PostRepo
import app.audio.playback.ColorPalette.AccentColors
import app.audio.playback.ColorPalette.MaterialColors
import app.audio.playback.ColorPalette.SaffronColors
import app.audio.playback.ColorUtils
import app.util.formatDate
import app.ui.components.AnimatedPrimaryButton
import app.ui.components.SelectableText
import app.ui.components.StyledText
import app.ui.components.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.dalriza.sanatan.data.SupportMessage
import app.profile.SupportChatScreen
import kotlinx.coroutines.CoroutineScope
import com.dalriza.sanatan.data.Post
import kotlinx.coroutines.launch

/**
 * Bubble for images. Unlike MessageBubble it puts no padding around its content, so the image
 * fills the bubble. A 2dp border in the side colour and a clip to the same bubbleShape keep the
 * image inside the rounded outline. The time is overlaid on the content rather than placed after
 * it.
 */
@Composable
fun MessageRow(messageContext: SupportMessageWindow, content: @Composable () -> Unit) {
    val message = messageContext.message
    val side = if (message.user_id == messageContext.lastReadId) BubbleStyle.Outgoing else BubbleStyle.Incoming
    Row(
        horizontalArrangement = Arrangement.spacedBy(0.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        BubbleLeadingTail(side, messageContext.isGrouped())
        Column(
            modifier = Modifier
                .widthIn()
                .border(BorderStroke(2.dp, side.color), bubbleShape(side, messageContext.isGrouped()))
                .clip(bubbleShape(side, messageContext.isGrouped()))
                .background(side.color, bubbleShape(side, messageContext.isGrouped()))
        ) {
            // Passing true adds a 4dp gap under the name when SenderName shows one.
            SenderName(messageContext, true)
            Box(contentAlignment = Alignment.BottomEnd) {
                content()
                // Time badge drawn over the bottom end of the content
                Box(
                    modifier = Modifier
                        .padding(end = 4.dp, bottom = 4.dp)
                        .background(ColorUtils.withAlpha(0.5f, MaterialColors.black), CircleShape)
                ) {
                    Box(modifier = Modifier.padding(start = 8.dp, top = 2.dp, end = 8.dp, bottom = 2.dp)) {
                        // selected is true here, so the time text is slate and the status icon is
                        // drawn with selected set.
                        MessageTime(messageContext, messageContext.lastReadId, true)
                    }
                }
            }
        }
        BubbleTrailingTail(side, messageContext.isGrouped())
    }
}

/**
 * Draws a date pill only where the date label changes. The label is blanked when the previous
 * message's timestamp formats to the same string, so a run of messages with one label gets a
 * single header. The first message (previous null) always gets one. When the label is blank,
 * neither the pill nor its spacers are drawn.
 */
@Composable
fun DateHeader(messageContext: SupportMessageWindow) {
    val message = messageContext.message
    var label = formatDate(true, message.t)
    if (messageContext.previous != null) {
        val compareLabel = formatDate(true, messageContext.previous.t)
        if (label == compareLabel) label = ""
    }
    val text = label
    if (text != "") {
        Spacer(modifier = Modifier.size(12.dp))
        Box(modifier = Modifier.background(MaterialColors.slate, CircleShape)) {
            StyledText(
                text = text,
                style = TextStyle.LabelSmallC,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                color = MaterialColors.silver
            )
        }
        Spacer(modifier = Modifier.size(6.dp))
    }
}

/**
 * Treats the message text as a post id and shows that post in an image bubble. An empty id draws
 * nothing. The post is observed from PostRepo's LiveData, starting from Post.DUMMY_POST until the
 * LiveData emits.
 */
@Composable
fun ImageChatView(messageContext: SupportMessageWindow) {
    val messageID = messageContext.message.message
    if (messageID != "") {
        // remember keeps one LiveData instance across recompositions, so observeAsState does not
        // resubscribe on every frame.
        val postLiveData = remember { PostRepo.getPostById(messageID) }
        val defaultState = postLiveData.observeAsState(Post.DUMMY_POST)
        val currentPost = defaultState.value
        Log.e("MORGAN", "${currentPost?._id} ${currentPost?.downloadState?.toString()}")
        if (currentPost != null) {
            MessageRow(messageContext = messageContext) {
                val imgAspect = currentPost.aspect()
                val wRaw = 250f
                val cRaw = 350f
                // The box is 250dp wide, and its height is 250 divided by aspect(), capped at 350.
                // For example, an aspect of 2 gives 125dp, and an aspect of 0.5 would give 500dp,
                // which is capped to 350dp.
                Box(modifier = Modifier.width(wRaw.dp).height(minOf(wRaw / imgAspect, cRaw).dp)) {
                    // The ViewerContext is rebuilt only when rememberId changes, so the viewer
                    // keeps its state while the same post recomposes.
                    val state = remember(key1 = currentPost.rememberId) {
                        ViewerContext(currentPost)
                    }
                    DfileView(state)
                }
            }
        }
        // The effect restarts whenever the observed value changes, and it asks the repo to load
        // the post only when that value is null.
        LaunchedEffect(defaultState.value) {
            if (defaultState.value == null) {
                PostRepo.loadUserPost(messageID)
            }
        }
    }
}

/**
 * Bubble for text. content gets 12dp side padding, and contentAfter is overlaid at the bottom end
 * inside the same box.
 */
@Composable
fun MessageBubble(messageContext: SupportMessageWindow, content: @Composable () -> Unit, contentAfter: @Composable () -> Unit) {
    val side = if (messageContext.message.user_id == messageContext.lastReadId) BubbleStyle.Outgoing else BubbleStyle.Incoming
    Row(
        horizontalArrangement = Arrangement.spacedBy(0.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        BubbleLeadingTail(side, messageContext.isGrouped())
        val grouped = messageContext.isGrouped()
        // The corner next to the tail is squared off unless the message is grouped
        val shape = if (side == BubbleStyle.Outgoing) {
            // The arguments run topStart, topEnd, bottomEnd, bottomStart. So outgoing bubbles
            // change the bottom-end corner and incoming ones the bottom-start corner, on the tail
            // side.
            RoundedCornerShape(20.dp, 20.dp, if (!grouped) 0.dp else 2.dp, 20.dp)
        } else {
            RoundedCornerShape(20.dp, 20.dp, 20.dp, if (!grouped) 0.dp else 2.dp)
        }
        Column(
            modifier = Modifier
                .widthIn(min = side.minWidth)
                .weight(1f)
                .background(side.color, shape)
        ) {
            SenderName(messageContext)
            Box(contentAlignment = Alignment.BottomEnd) {
                Box(
                    modifier = Modifier.padding(
                        start = 12.dp,
                        top = if (messageContext.isSameUserAsNext()) 0.dp else 8.dp,
                        end = 12.dp,
                        bottom = 8.dp
                    ),
                    contentAlignment = Alignment.CenterStart
                ) {
                    content.invoke()
                }
                Box(
                    modifier = Modifier.padding(end = 12.dp, bottom = 4.dp),
                    contentAlignment = Alignment.BottomEnd
                ) {
                    contentAfter()
                }
            }
        }
        BubbleTrailingTail(side, messageContext.isGrouped())
    }
}

/**
 * Caps the message at 80% of the given width; for example, 400dp allows at most 320dp.
 * IntrinsicSize.Min then shrinks the box to its content's minimum intrinsic width. Only mtype
 * "text" and "image" render anything; any other type leaves an empty box.
 */
@Composable
fun MessageContent(messageContext: SupportMessageWindow, maxWidth: Dp) {
    Box(
        modifier = Modifier.widthIn(0.dp, maxWidth * 0.8f).width(IntrinsicSize.Min),
        contentAlignment = Alignment.BottomCenter
    ) {
        val message = messageContext.message
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = if (message.user_id == messageContext.lastReadId) Alignment.CenterEnd else Alignment.CenterStart
        ) {
            Column {
                Box {
                    Log.e("MORGAN", message.mtype.toString())
                    if (message.mtype == "text") {
                        TextMessage(messageContext)
                    } else if (message.mtype == "image") {
                        ImageChatView(messageContext)
                    }
                }
            }
        }
    }
}

/**
 * DateFormat.getTimeFormat follows the device's 12 or 24 hour setting. The status icon appears
 * only when the sender equals userId, and it is always shown as SENT. Both branches add the same
 * 2dp spacer, so the width after the time matches for either side.
 */
@Composable
fun MessageTime(messageContext: SupportMessageWindow, userId: Long, selected: Boolean = false) {
    val context = LocalContext.current
    Row(verticalAlignment = Alignment.CenterVertically) {
        val message = messageContext.message
        val timeStr = DateFormat.getTimeFormat(context).format(message.t)

        StyledText(
            text = timeStr,
            style = TextStyle.LabelLargeD,
            color = if (!selected) AccentColors.rose else MaterialColors.slate
        )

        if (message.user_id == userId) {
            Spacer(modifier = Modifier.size(2.dp))
            MessageStatusIcon(MessageStatus.SENT, selected)
        } else {
            Spacer(modifier = Modifier.size(2.dp))
        }
    }
}

/**
 * One list item: a date header, then the message aligned to the end for lastReadId's messages and
 * to the start otherwise. The 4dp bottom gap appears only when the next message has a different
 * sender.
 */
@Composable
fun ChatContent(messageContext: SupportMessageWindow) {
    val message = messageContext.message
    val spaceWidth = remember { mutableFloatStateOf(0f) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = if (!messageContext.isGrouped()) 4.dp else 0.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DateHeader(messageContext)
        val selected = remember { mutableStateOf(false) }
        BoxWithConstraints(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = if (message.user_id == messageContext.lastReadId) Alignment.CenterEnd else Alignment.CenterStart
        ) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
                androidx.compose.animation.AnimatedVisibility(
                    visible = selected.value,
                    enter = slideInHorizontally { it },
                    exit = slideOutHorizontally { it }
                ) {
                }
            }
            // remember keeps the first maxWidth measured for this item, so later constraint
            // changes do not move its 80% width cap.
            val initialWidth = remember { maxWidth }
            MessageContent(messageContext, initialWidth)
        }
    }
}

/**
 * Tapping launches the screen's send in listener.scope rather than a composition scope. While send
 * is suspended, a loading animation replaces the icon, so it cannot be tapped again until send
 * returns.
 */
@Composable
fun SendButton(listener: SupportChatBoxContext, enabled: Boolean) {
    var isLoading = remember { mutableStateOf(false) }
    Box(contentAlignment = Alignment.Center) {
        if (!isLoading.value) {
            SendIconButton(
                onClick = {
                    listener.scope.launch {
                        isLoading.value = true
                        listener.action.send()
                        isLoading.value = false
                    }
                }
            )
        } else {
            Box(modifier = Modifier.height(48.dp).width(40.dp), contentAlignment = Alignment.Center) {
                AnimatedPrimaryButton()
            }
        }
    }
}

/**
 * data is the current text, held by the caller and updated through chatBoxContext.onValueChange.
 * While data is empty, a "Message..." placeholder is drawn over the field and the attach icon
 * slides and fades in from the end. The attach icon leaves again once text is typed.
 */
@Composable
fun ChatInput(data: String, chatBoxContext: SupportChatBoxContext) {
    val rawValue = remember { mutableStateOf("") }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 8.dp)
            .background(MaterialColors.slate, RoundedCornerShape(24.dp))
            .border(1.dp, MaterialColors.fog, RoundedCornerShape(24.dp))
    ) {
        Column {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Bottom) {
                Spacer(modifier = Modifier.size(16.dp))
                // The same 12dp serves as the field's vertical padding and as the trailing spacer
                // after the send button.
                val spaceHeight = 12.dp
                Box(modifier = Modifier.padding(top = spaceHeight, bottom = spaceHeight).weight(1f)) {
                    val focusRequester = remember { FocusRequester() }
                    ChatInputBox(data, chatBoxContext.onValueChange, rawValue, focusRequester)
                    if (data.isEmpty()) {
                        StyledText(
                            text = "Message...",
                            style = TextStyle.BodyMediumC,
                            color = MaterialColors.fog
                        )
                    }
                }
                AnimatedVisibility(
                    visible = data.isEmpty(),
                    enter = slideInHorizontally { it } + fadeIn(),
                    exit = slideOutHorizontally { it } + fadeOut()
                ) {
                    Row {
                        ChatIconButton(R.drawable.ic_attach, onClick = { chatBoxContext.onAttach() })
                    }
                }
                SendButton(chatBoxContext, data.isEmpty())
                Spacer(modifier = Modifier.size(spaceHeight))
            }
        }
    }
}

/**
 * Draws a text message whose links are underlined and open in a browser activity when tapped, with
 * the time overlaid at the bottom end of the bubble.
 */
@Composable
fun TextMessage(messageContext: SupportMessageWindow) {
    val text = messageContext.message.message
    MessageBubble(
        messageContext,
        content = {
            val finalText = remember(text) {
                // The side is worked out inside remember(text), so the annotated string is rebuilt
                // only when the text changes.
                val side = if (messageContext.message.user_id == messageContext.lastReadId) BubbleStyle.Outgoing else BubbleStyle.Incoming
                // The side's TimeSpacer is appended before the link scan, so it becomes part of
                // the laid-out string.
                val paddedText = text + if (side == BubbleStyle.Outgoing) TimeSpacer.outgoing else TimeSpacer.incoming
                buildAnnotatedString {
                    // Links get a "URL" annotation so taps on them can be resolved
                    val urlRegex = Regex("(https?://[\\w-]+(\\.[\\w-]+)+(:\\d+)?(/[\\w-./?%&=]*)?)")
                    var lastIndex = 0
                    for (match in urlRegex.findAll(paddedText)) {
                        val start = match.range.first
                        val end = match.range.last + 1
                        if (lastIndex < start) {
                            append(paddedText.substring(lastIndex, start))
                        }
                        // The annotation spans exactly the styled URL text, because pop() closes
                        // it right after the append.
                        pushStringAnnotation("URL", match.value)
                        withStyle(SpanStyle(color = SaffronColors.saffronDark, textDecoration = TextDecoration.Underline)) {
                            append(match.value)
                        }
                        pop()
                        lastIndex = end
                    }
                    if (lastIndex < paddedText.length) {
                        append(paddedText.substring(lastIndex))
                    }
                }
            }
            val context = LocalContext.current
            val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
            SelectableText(
                finalText,
                TextStyle.BodyMediumC,
                Modifier.pointerInput(Unit) {
                    // Taps that arrive before the first layout, while layoutResult is still null,
                    // are ignored.
                    detectTapGestures { offset ->
                        val layout = layoutResult.value ?: return@detectTapGestures
                        // Converts the tap position to a character offset in the laid-out text.
                        val position = layout.getOffsetForPosition(offset)
                        // Finds a URL annotation covering that offset, if any, and opens its URL
                        // with ACTION_VIEW. Taps outside links do nothing.
                        finalText.getStringAnnotations("URL", position, position).firstOrNull()?.let { annotation ->
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(annotation.item)))
                        }
                    }
                },
                MaterialColors.silver.value.toLong(),
                200,
                TextAlign.Start,
                false,
                { layoutResult.value = it }
            )
        },
        contentAfter = {
            MessageTime(messageContext, messageContext.lastReadId)
        }
    )
}

/**
 * Shows the sender's name only on the first message of that sender's run, coloured from a hash of
 * the user id's string form.
 */
@Composable
fun SenderName(messageContext: SupportMessageWindow, selected: Boolean = false) {
    val safeThis = messageContext.message
    val userId = safeThis.user_id
    if (messageContext.isSameUserAsNext()) {
        val name: String = safeThis.name ?: ""
        // A stable colour per sender, derived from the user id
        val hash = userId.toString().hashCode()
        // Each channel lands in 64..223, because the remainder is at most 159 in size and abs
        // makes it non-negative. The product may wrap in Int arithmetic. For a hash of 0, red is
        // 32323342*111, which wraps to -707076334; % 160 gives -14, so red is 14+64 = 78.
        var r = Math.abs((Math.abs(hash) + 32323342) * 111 % 160) + 64
        var g = Math.abs((Math.abs(hash) + 38384445) * 131 % 160) + 64
        var b = Math.abs((Math.abs(hash) + 28028343) * 201 % 160) + 64
        // Packs the channels as opaque ARGB, with alpha 0xFF in the top byte, then red, green and
        // blue.
        var intColor = (0xFF shl 24) or ((r and 0xFF) shl 16) or ((g and 0xFF) shl 8) or (b and 0xFF)
        StyledText(
            text = name,
            style = TextStyle.LabelSmallC,
            modifier = Modifier.padding(start = 12.dp, top = 8.dp, end = 16.dp),
            color = Color(intColor)
        )
        if (selected) {
            Spacer(modifier = Modifier.size(4.dp))
        }
    }
}

/**
 * One message of a ticket chat with the messages drawn before and after it; lastReadId is the
 * signed-in user's id, whose messages are drawn as outgoing.
 */
class SupportMessageWindow(
    val message: SupportMessage,
    val previous: SupportMessage?,
    val next: SupportMessage?,
    val lastReadId: Long
) {
    /** The next message has the same sender, so this bubble has no tail and a small gap below. */
    fun isGrouped(): Boolean = next?.user_id == message.user_id

    /** This message opens its sender's run (the one before is someone else's), so it carries the name. */
    fun isSameUserAsNext(): Boolean = previous?.user_id != message.user_id
}

/**
 * What the chat input needs from its screen: a scope to send in, the screen that sends the typed
 * text, the text change handler and the attach handler.
 */
class SupportChatBoxContext(
    val scope: CoroutineScope,
    val action: SupportChatScreen,
    val onValueChange: (String) -> Unit,
    val onAttach: () -> Unit
)
