/*
 * Shows the dialog selected by a shared MutableState<DialogComponentType>. DialogToggle checks
 * whether the current value has an entry in the dialog map and drives an AnimatedVisibility from
 * that. When the dialog shows, DialogBackground tints the screen and opens a focusable full-screen
 * Popup where an outside tap closes the dialog. DialogBox slides the content in from below and
 * absorbs taps. DialogWithTitle and DialogOptions build a common body: a title, an optional
 * subtitle and a row of equal-width buttons. Every close path writes NONE to the shared state, and
 * no entry is ever removed from the map.
 */
package app.screen

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.compose.ui.zIndex
import app.audio.playback.ColorPalette
import app.audio.playback.ColorPalette.MaterialColors
import app.ui.components.StyledText
import app.ui.components.TextStyle

/**
 * Extends AnimatedVisibilityScope so animateEnterExit can be used, so it must be called inside
 * AnimatedVisibility content. The clickable comes first in the chain, so it covers the 32dp margin
 * too. The background is applied after the padding, so the margin stays see-through, yet a tap
 * there still does not reach the backdrop. Enter slides up by the box's full height; exit slides
 * down and fades.
 */
@Composable
fun AnimatedVisibilityScope.DialogBox(
    animateSize: Boolean,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier
            // Swallows clicks so they don't reach the backdrop behind the dialog
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {}
            )
            .fillMaxWidth()
            .animateEnterExit(
                enter = slideInVertically { it },
                exit = slideOutVertically { it } + fadeOut()
            )
            .run {
                // With animateSize, the box animates to its new size when the content changes;
                // otherwise the modifier chain is left as it is.
                if (animateSize) animateContentSize() else this
            }
            .padding(32.dp)
            .background(MaterialColors.snow, RoundedCornerShape(24.dp))
    ) {
        content()
    }

}

@Composable
fun DialogToggle(
    dialogName: MutableState<DialogComponentType>,
    dialogs: Map<ComponentType, DialogEntry>,
) {
    // Starts hidden on first composition, so the first true target is a real change that
    // AnimatedVisibility can animate.
    val checked = remember { MutableTransitionState(false) }
    // Map lookup by key: any value with no entry hides the dialog, and NONE does too unless it is
    // registered.
    val targetState = dialogs.contains(dialogName.value)
    // Reruns only when visibility flips. It waits one frame before setting the transition target,
    // so a dialog opened on first composition still animates from hidden.
    LaunchedEffect(targetState) {
        withFrameMillis {
            checked.targetState = targetState
        }
    }

    // zIndex 6 draws above siblings with lower values, such as overlays at 4 in renderOverlayList.
    Box(modifier = Modifier.fillMaxSize().zIndex(6f)) {
        AnimatedVisibility(
            visibleState = checked,
            enter = EnterTransition.None,
            exit = ExitTransition.None
        ) {
            // Content is built only while the current value has an entry; when it has none,
            // nothing is drawn, even if the transition is still running.
            if (targetState) {
                // Drawn over a tinted backdrop; a tap outside the box or back closes it.
                DialogBackground(true, dialogName) {
                    // Back press closes the dialog the same way as an outside tap.
                    BackHandler { dialogName.value = DialogComponentType.NONE }
                    // Reads the entry again by the current value and runs its content with a fresh
                    // EmptyDialogListener.
                    DialogBox(true) { dialogs[dialogName.value]?.content?.invoke(EmptyDialogListener()) }
                }
            }
        }
    }
}


/**
 * Draws a 1dp top divider, then a 64dp row where each option gets weight 1f. For example, three
 * options each take a third of the width. An empty list draws only the divider.
 */
@Composable
fun DialogOptions(options: List<DialogOption>) {
    Spacer(
        modifier = Modifier.fillMaxWidth()
            .height(1.dp)
            .background(MaterialColors.fog)
    )
    Row(
        modifier = Modifier.fillMaxWidth().height(64.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        options.forEach { option ->
            Box(
                modifier = Modifier.fillMaxSize()
                    .weight(1f)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { option.onClick() }
                    ),
                contentAlignment = Alignment.Center
            ) {
                StyledText(
                    option.label,
                    style = TextStyle.BodyMediumC,
                    color = option.color
                )
            }

            // Places a vertical divider only between neighbours, so three options get two
            // dividers.
            if (option != options.last()) {
                Spacer(
                    modifier = Modifier.fillMaxHeight()
                        .width(1.dp)
                        .background(MaterialColors.mist)
                )
            }
        }
    }
}

/**
 * Draws a full-size layer in the parent layout, tinted when isPassThroughInput is true and
 * transparent otherwise. The dialog itself lives in a separate focusable Popup window above that
 * layer.
 */
@Composable
fun DialogBackground(
    isPassThroughInput: Boolean,
    dialogSpec: MutableState<DialogComponentType>,
    content: @Composable () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = if (isPassThroughInput) {
                    ColorPalette.mutedColor
                } else {
                    Color.Transparent
                },
                shape = RectangleShape
            )
    )
    // Focusable lets the popup window take input focus while it is open.
    Popup(properties = PopupProperties(focusable = true)) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {
                    // Setting NONE dismisses the dialog. DialogBox's empty click handler
                    // stops taps on the dialog itself from getting here.
                    dialogSpec.value = DialogComponentType.NONE
                }
        ) {
            content()
        }
    }
}

/**
 * The title always shows. A subtitle and its 16dp gap show only when the subtitle is non-empty.
 * The options row sits 24dp below the text.
 */
@Composable
fun DialogWithTitle(title: String, subtitle: String = "", options: List<DialogOption>) {
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        StyledText(
            modifier = Modifier
                .padding(start = 24.dp, top = 24.dp, end = 24.dp),
            text = title,
            style = TextStyle.TitleMediumB,
            color = MaterialColors.charcoal
        )

        if (subtitle != "") {
            Spacer(modifier = Modifier.size(16.dp))

            StyledText(
                modifier = Modifier.padding(
                    start = 24.dp,
                    end = 24.dp
                ),
                text = subtitle,
                style = TextStyle.LabelSmallD,
                color = MaterialColors.graphite
            )
        }

        Spacer(Modifier.height(24.dp))
        DialogOptions(options)
    }

}
