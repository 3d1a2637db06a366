/*
 * Holds two composables. One draws the profile VIP card from the user's level template, profile
 * picture and grouped id. The other is the buy button, which ties the purchase action to the
 * status check. The button owns the loading and order-id states. A click runs
 * VipBuyButtonPaymentAction, which fills in the order id and starts checkout. When the activity
 * returns, the launcher callback runs VipPaymentStatusCheck with the same states, so it reads that
 * order id and clears loading.
 */
package app.payment

import android.graphics.Bitmap
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.profile.ProfileScreen
import app.screen.UserScreen
import app.audio.playback.ColorPalette
import app.share.ProfilePicBitmap
import app.ui.components.ButtonConf
import app.ui.components.ChipButton
import app.ui.components.StyledText
import app.ui.components.TextStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun ProfileScreen.VIPCardView(bitmap: Bitmap, scale: Float) {
    val user = userContext.user

    // The level's template image fills the width, and its height follows its aspect ratio.
    Image(
        painter = painterResource(user.level.template),
        contentDescription = "Template",
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth
    )

    // Both the top padding and the avatar size come from scale. For example, scale 200 gives 50dp
    // of top padding and a 100dp avatar.
    Row(
        modifier = Modifier.padding(start = 16.dp, top = (scale / 4).dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size((scale / 2).dp)
                .clip(CircleShape)
                .border(2.dp, ColorPalette.SaffronColors.saffronGlow, CircleShape)
        ) {
            ProfilePicBitmap(user, bitmap)
        }
        Spacer(Modifier.size(24.dp))

        // User id shown in groups of four characters, at most three groups
        val formattedId = remember {
            user._id.toString().chunked(4).joinToString(" ").take(14)
        }

        Column {
            StyledText(
                text = user.name,
                style = TextStyle.BodyMediumC,
                color = user.level.cardTextColor,
                maxLines = 1
            )
            StyledText(
                text = formattedId,
                style = TextStyle.BodyMediumC,
                color = user.level.cardTextColor,
                maxLines = 1
            )
        }
    }
}

@Composable
fun UserScreen.VipBuyButton(
    plan: String,
    btext: String,
    onComplete: (String) -> Unit,
    onFailure: () -> Unit
) {
    val context = LocalContext.current
    // Both states survive recomposition for this button instance and are shared by the click
    // handler and the launcher callback.
    val isLoading = remember { mutableStateOf(false) }
    val orderId = remember { mutableStateOf("") }

    // The callback ignores the activity result, so the status check runs whether checkout finished
    // or was cancelled.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        CoroutineScope(Dispatchers.Main).launch {
            VipPaymentStatusCheck(this@VipBuyButton, onComplete, onFailure, orderId, isLoading)()
        }
    }

    Box(modifier = Modifier.padding(horizontal = 24.dp)) {
        ChipButton(
            text = btext,
            modifier = Modifier.fillMaxWidth(),
            loading = isLoading.value,
            conf = ButtonConf.Primary,
            onClick = {
                CoroutineScope(Dispatchers.Main).launch {
                    // The setters are passed as lambdas so the action writes straight into this
                    // composable's loading and order-id states.
                    VipBuyButtonPaymentAction(
                        plan,
                        context,
                        launcher,
                        { isLoading.value = it },
                        { orderId.value = it }
                    )()
                }
            }
        )
    }
}
