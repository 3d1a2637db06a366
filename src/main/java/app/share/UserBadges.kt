/*
 * Draws a user's membership badge: UserBadge picks one of three badge composables, and each of
 * them draws its own drawable across the full width. Each badge is shadowed and clipped to
 * CircleShape, which gives these wide boxes fully rounded ends.
 */
package app.share

import com.dalriza.sanatan.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.dalriza.sanatan.data.User

@Composable
fun RubyBadge() {
    val shape = CircleShape
    // Height follows width: fillMaxWidth then aspectRatio 2.4 makes a 240 dp wide badge 100 dp
    // tall.
    val modifier = Modifier.shadow(4.dp, shape)
        .clip(shape)
        .fillMaxWidth(1.0f)
        .aspectRatio(2.4f)
    Image(
        painter = painterResource(id = R.drawable.badge_ruby),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Fit
    )
}

@Composable
fun UserBadge(user: User) {
    // Checks run Ruby, Elite, Premium, so a user passing several gets only the first badge, and a
    // user passing none gets no badge.
    if (user.isRuby()) {
        RubyBadge()
    } else if (user.isElite()) {
        EliteBadge()
    } else if (user.isPremium()) {
        PremiumBadge()
    }
}

@Composable
fun EliteBadge() {
    val shape = CircleShape
    val modifier = Modifier.shadow(4.dp, shape)
        .clip(shape)
        .fillMaxWidth(1.0f)
        .aspectRatio(2.2f)
    Image(
        painter = painterResource(id = R.drawable.badge_elite),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Fit
    )
}

@Composable
fun PremiumBadge() {
    val shape = CircleShape
    val modifier = Modifier.shadow(4.dp, shape)
        .clip(shape)
        .fillMaxWidth(1.0f)
        .aspectRatio(2.0f)
    Image(
        painter = painterResource(id = R.drawable.badge_premium),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Fit
    )
}
