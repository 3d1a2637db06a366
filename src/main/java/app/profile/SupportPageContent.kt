/*
 * Draws the call-back request page for a CallRequestScreen and switches between a request form and
 * a thank-you view through the local showThankYou flag. The form shows the title and two bulleted
 * texts from callPageExtra. Its button passes both isRequesting and showThankYou to
 * requestCallBack, which decides when the view flips. The thank-you view shows a tick and the
 * response text, filled in with the user's phone number.
 */
package app.profile

import com.dalriza.sanatan.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.screen.MainComponentScope
import app.ui.components.ButtonConf
import app.ui.components.ChipButton
import app.ui.components.StyledText
import app.ui.components.TextStyle
import app.audio.playback.ColorPalette

@Composable
fun MainComponentScope.SupportPageContent(pageData: CallRequestScreen) {
    // Held with remember, so it survives recomposition but resets to the form when this composable
    // leaves the composition.
    val showThankYou = remember { mutableStateOf(false) }

    if (showThankYou.value) {

        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Image(
                painterResource(R.drawable.tick),
                "tick",
                Modifier.size(48.dp),
                contentScale = ContentScale.Crop
            )
            // String.format inserts the phone number at the response's placeholder. For example,
            // "We will call %s" with "12345" gives "We will call 12345", and extra arguments are
            // ignored when there is no placeholder.
            StyledText(
                pageData.callPageExtra.response.format(pageData.userContext.user.phone),
                TextStyle.TitleLargeB,
                Modifier.padding(40.dp)
            )

        }

    } else {

        Column(
            Modifier.fillMaxSize().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            StyledText(pageData.callPageExtra.title, TextStyle.TitleLargeB)
            Spacer(Modifier.size(24.dp))

            Row {
                // Bullet dot
                Box(
                    Modifier
                        .padding(top = 12.dp)
                        .size(8.dp)
                        .background(ColorPalette.SaffronColors.saffronGlow, CircleShape)
                )
                Spacer(Modifier.size(8.dp))
                StyledText(pageData.callPageExtra.call_back_text, TextStyle.LabelSmallD)
            }

            Row {
                Box(
                    Modifier
                        .padding(top = 12.dp)
                        .size(8.dp)
                        .background(ColorPalette.SaffronColors.saffronGlow, CircleShape)
                )
                Spacer(Modifier.size(8.dp))
                StyledText(pageData.callPageExtra.creteria, TextStyle.LabelSmallD)
            }

            // The weighted spacer takes the remaining height, which pushes the button toward the
            // bottom of the page.
            Spacer(Modifier.weight(1f))

            // Because it is remembered inside the form branch, this flag is created fresh each
            // time the form is composed again.
            val isRequesting = remember { mutableStateOf(false) }
            ChipButton(
                pageData.callPageExtra.request,
                conf = ButtonConf.Primary,
                onClick = { pageData.requestCallBack(isRequesting, showThankYou) }
            )

            // Keeps a fixed 56 dp gap between the button and the bottom edge.
            Spacer(Modifier.size(56.dp))

        }
    }

}
