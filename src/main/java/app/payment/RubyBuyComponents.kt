/*
 * Draws a full-screen plan picker for RubyStatusScreen: a gradient backdrop holding a heading, one
 * card per plan from the page extras, and a buy button. The screen's sewState holds the selection.
 * Tapping a card writes that plan's ptype into it, and each card compares its own ptype against it
 * on recomposition to pick its highlight. The buy button does not buy anything. It sets the
 * navigation state to the bottom sheet tag, and RubyBuyBottomSheet then reads the same sewState as
 * the chosen option.
 */
package app.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.audio.playback.ColorPalette
import app.audio.playback.ColorUtils
import app.audio.playback.GradientBrushes
import app.audio.playback.clickable
import app.post.ui.RubyStatusScreen
import app.screen.BottomSheetComponentType
import app.screen.OverlayComponentType
import app.ui.components.ButtonConf
import app.ui.components.ChipButton
import app.ui.components.StyledText
import app.ui.components.TextStyle
import com.dalriza.sanatan.data.AiPlan

object RubyBuyComponents {
    // Tag of the plan selection bottom sheet
    @JvmField
    val bottomSheetTag = BottomSheetComponentType("RUBY_BUY_BOTTOM")

    // Tag of the buy overlay
    @JvmField
    val overlayTag = OverlayComponentType("RUBY_BUY_OVERLAY")
}

/**
 * Fills the screen with the forest gradient and lays the plan list over it; all visible content
 * comes from the list.
 */
@Composable
fun RubyStatusScreen.buyBottomSheet() {
    Box(
        modifier = Modifier.fillMaxSize()
            .background(brush = GradientBrushes.forestGradient)
    ) {
        planList()
    }
}

@Composable
fun RubyStatusScreen.planItem(plan: AiPlan) {
    // A card is highlighted when its ptype equals the current selection. If no plan matches, no
    // card is highlighted, and plans with the same ptype highlight together.
    val isSelected = sewState.value == plan.ptype
    val backgroundColor = if (isSelected) GradientBrushes.twilightGradient
    else ColorUtils.solidBrush(ColorPalette.MaterialColors.mist)
    val borderColor = if (isSelected) ColorPalette.SaffronColors.saffronSoft else ColorPalette.MaterialColors.black
    val shape = RoundedCornerShape(16.dp)

    // Background and border share one 16dp shape, so the border follows the rounded fill. A click
    // only stores the ptype, and that state write recomposes every card.
    Box(
        modifier = Modifier.fillMaxWidth()
            .background(
                brush = backgroundColor,
                shape = shape
            )
            .border(
                width = 2.dp,
                color = borderColor,
                shape = shape
            )
            .clickable { sewState.value = plan.ptype }
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            StyledText(
                text = plan.plan_name,
                style = TextStyle.TitleMediumB,
                color = ColorPalette.SaffronColors.saffronPale
            )

            Row(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                Column {
                    StyledText(
                        text = plan.text,
                        style = TextStyle.DisplayLargeA,
                        color = ColorPalette.SaffronColors.saffronSoft,
                    )
                    StyledText(
                        text = plan.sub_text,
                        style = TextStyle.BodyMediumC,
                        color = ColorPalette.SaffronColors.saffronSoft
                    )
                }

                // The weighted spacer takes the leftover width and pushes the price column to the
                // right edge of the row.
                Spacer(modifier = Modifier.weight(1f))

                Column {
                    StyledText(
                        text = plan.plan_price,
                        maxLines = 1,
                        style = TextStyle.DisplayLargeA,
                        color = ColorPalette.SaffronColors.saffronSoft
                    )
                    StyledText(
                        text = plan.plan_sub_text,
                        style = TextStyle.BodyMediumC,
                        color = ColorPalette.SaffronColors.saffronSoft
                    )
                }
            }
        }
    }
}

@Composable
fun RubyStatusScreen.planList() {
    Column(
        modifier = Modifier.padding(top = 100.dp)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        StyledText("Sanatan AI Plan", style = TextStyle.TitleLargeB, color = ColorPalette.MaterialColors.white)

        Spacer(modifier = Modifier.height(32.dp))

        // A null plans list renders no cards, leaving only the heading and the button.
        val plans = pageExtra.plans ?: emptyList()
        for (plan in plans) {
            planItem(plan)
            Spacer(modifier = Modifier.height(16.dp))
        }

        Spacer(modifier = Modifier.height(48.dp))
        // A missing buy_now text gives a button with an empty label that can still be clicked.
        val buyNow = pageExtra.buy_now ?: ""

        // The button only switches navigation to the bottom sheet tag; the chosen plan travels
        // through sewState, not through this call.
        ChipButton(
            text = buyNow,
            conf = ButtonConf.Ghost,
            onClick = { setNavigationState(RubyBuyComponents.bottomSheetTag) },
        )
    }
}
