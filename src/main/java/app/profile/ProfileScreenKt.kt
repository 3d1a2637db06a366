/*
 * Builds the profile screen as Compose extension functions on ProfileScreen. profileBody stacks
 * the user header and the settings sections in a scrollable column. profileSections walks the
 * nested map in extra (section title, then key to label), and settingsRow turns each key into a
 * toggle, a route link, a bottom sheet row or a dialog row. Every row reads the user from
 * userContext and sends clicks back to ProfileScreen methods such as goToNext, showDialog,
 * setNavigationState and open/closeFullProfilePic, so the screen state stays on ProfileScreen.
 * vipSection loads the "vip_page" post and shows a downloaded banner to premium users and a promo
 * card to everyone else.
 */
package app.profile

import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.ProfilePageExtra
import app.compose.effects.SettingSwitch
import app.audio.playback.ColorPalette
import app.audio.playback.clickable
import app.dfile.AppUpdater
import app.repo.PostRepo
import app.screen.BottomSheetComponentType
import app.screen.DialogComponentType
import app.audio.DownloadEntry
import app.actions.GuardedAction
import app.share.ProfilePicFull
import app.share.ProfilePicSimple
import app.share.UserBadge
import app.ui.components.ChipButton
import app.ui.components.ContextIcon
import app.ui.components.IconActionItem
import app.ui.components.StyledText
import app.ui.components.TextStyle

@Composable
fun ProfileScreen.userInfoSection() {
    // The whole header strip is tinted with the border colour of the user's level.
    val user = this.userContext.user
    Box(
        modifier = Modifier.fillMaxWidth().background(user.level.borderColor)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                userHeader()
                Spacer(modifier = Modifier.size(4.dp))
                // Only premium users get a badge, boxed to a fixed 30dp height under the avatar.
                if (user.isPremium()) {
                    Box(modifier = Modifier.height(30.dp)) {
                        UserBadge(user)
                    }
                }
            }
            Spacer(modifier = Modifier.size(16.dp))
            // weight(1f) gives the text column all leftover width, which keeps the edit icon
            // pinned to the right edge.
            Column(modifier = Modifier.weight(1f)) {
                StyledText(user.name, TextStyle.TitleMediumB)
                StyledText(user.email ?: "", TextStyle.LabelSmallD)
                // Only show the phone when something is left besides the country prefix
                val phone = user.phone
                // Example: "91-" becomes "" (length 0) and is hidden, while "91-12345" becomes
                // "12345" and is shown. replace drops every "91-" in the string, not only a
                // leading one.
                if (phone != null && phone.replace("91-", "").length > 0) {
                    StyledText(user.phone ?: "", TextStyle.LabelSmallD)
                }
            }
            // The edit icon hands off to onProfileAction on the screen.
            ContextIcon(IconActionItem(R.drawable.ic_edit) { onProfileAction() })
        }
    }
}


@Composable
fun ProfileScreen.iconRow(name: String, alertDialogKey: DialogComponentType) {

    // The whole row is the tap target and opens the dialog registered under alertDialogKey. The
    // leading icon is always ic_close, whatever the label.
    Box(
        modifier = Modifier.fillMaxWidth().clickable { this.showDialog(alertDialogKey) }
    ) {

        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Image(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            Spacer(modifier = Modifier.size(16.dp))

            StyledText(name, TextStyle.LabelLargeD)

            // This weighted spacer takes all free width, so the arrow sits at the far end of the
            // row.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(id = R.drawable.right_arrow),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }

    }

}


@Composable
fun ProfileScreen.settingsRowWithIcon(
    name: String,
    icon: Int,
    alertType: BottomSheetComponentType
) {

    // Unlike iconRow, a tap here sets the navigation state to a bottom sheet type instead of
    // opening a dialog.
    Box(
        modifier = Modifier.fillMaxWidth().clickable { this.setNavigationState(alertType) }
    ) {

        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            Spacer(modifier = Modifier.size(16.dp))

            StyledText(name, TextStyle.LabelLargeD)

            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(id = R.drawable.right_arrow),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }

    }

}

@Composable
fun ProfileScreen.versionRow(str: String) {
    // The row has no click handler of its own. The switch's checked state is read from user.en_ver
    // on each composition, and toggleEnableEn is expected to change that value.
    Row(
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Image(
            painter = painterResource(id = R.drawable.language),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        Spacer(modifier = Modifier.size(16.dp))
        SettingSwitch(
            title = str,
            checked = this@versionRow.userContext.user.en_ver,
            onChange = { toggleEnableEn() }
        )

    }
}


@Composable
fun ProfileScreen.linkRow(name: String, route: String, icon: Int) {

    // The route string goes unchanged to goToNext, which does the navigation.
    Box(
        modifier = Modifier
                .fillMaxWidth().clickable { this.goToNext(route) }
    ) {

        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            Spacer(modifier = Modifier.size(16.dp))

            StyledText(name, TextStyle.LabelLargeD)

            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(id = R.drawable.right_arrow),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }

    }

}


@Composable
fun ProfileScreen.userHeader() {

    // clip comes before clickable, so the click indication is drawn inside the 64dp circle.
    Box(
        modifier = Modifier.size(64.dp).clip(CircleShape).clickable { this.openFullProfilePic() }
    ) {
        ProfilePicSimple(this@userHeader.userContext.user)
    }
}


@Composable
fun ProfileScreen.fullProfilePic() {

    val user = this.userContext.user
    // The close action and the system back button both call closeFullProfilePic. BackHandler
    // catches back only while this composable is in the composition.
    ProfilePicFull(user) { closeFullProfilePic() }
    BackHandler { closeFullProfilePic() }
}


@Composable
fun ProfileScreen.profileBody() {

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Only the inner column scrolls. The outer column just fills the screen and centres it.
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(Modifier.size(16.dp))

            userInfoSection()

            Spacer(Modifier.size(16.dp))

            // extra is the ProfileScreen property that carries the section map.
            profileSections(extra)
        }

    }
}


@Composable
fun ProfileScreen.settingsRow(prop: Map.Entry<String, String>) {

    // Read the cached config once per composition slot
    val bypass = remember { AppUpdater.ConfigCache.loadCachedConfig().vip_by_pass }

    // With no else branch, any unknown key renders nothing. PAYMENTS and VIP_PLAN are also hidden
    // when vip_by_pass is true. APP_ICON and WIDGET both go to "profile/appIcon".
    when (prop.key) {
        "EN_VER" ->  this.versionRow(prop.value)
        "VIP" -> this.vipSection()
        "PAYMENTS" -> if(!bypass) linkRow(prop.value, "transaction", R.drawable.payment)
        "VIP_PLAN" -> if(!bypass) linkRow(prop.value, "plan/vip", R.drawable.vip)
        "LANGUAGE" ->  this.linkRow(prop.value, "language", R.drawable.dfile)
        "PRIVACY_POLICY" ->  this.settingsRowWithIcon(prop.value, R.drawable.contact_us, LegalSheets.privacyType)
        "TERMS_AND_CONDITION" ->  this.settingsRowWithIcon(prop.value, R.drawable.vip, LegalSheets.termsType)
        "REFUND" ->  this.settingsRowWithIcon(prop.value, R.drawable.contact_us, LegalSheets.refundType)
        "ABOUT" ->  this.settingsRowWithIcon(prop.value, R.drawable.contact_us, LegalSheets.contactUsType)
        "LOGOUT" ->  this.iconRow(prop.value, ProfileScreen.logoutDialogKey)
        "FEEDBACK" ->  this.linkRow(prop.value, "feedback", R.drawable.ic_feedback)
        "APP_ICON" ->  this.linkRow(prop.value, "profile/appIcon", R.drawable.free_wall_icon)
        "NOTIFICATION" ->  this.linkRow(prop.value, "notification", R.drawable.notification)
        "WIDGET" ->  this.linkRow(prop.value, "profile/appIcon", R.drawable.dfile)

    }

}


@Composable
fun ProfileScreen.settingsSection(section: Map.Entry<String, Map<String, String>>) {

    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        StyledText(section.key, TextStyle.TitleMediumB)
        // Rows appear in the map's own iteration order, and the key is used directly as the
        // heading text.
        section.value.entries.forEach {
            settingsRow(it)
        }
    }

}


@Composable
fun ProfileScreen.profileSections(profileExtra: ProfilePageExtra) {

    Column {
        profileExtra.sections.entries.forEach {
            settingsSection(it)
        }
    }

}


@Composable
fun ProfileScreen.vipSection() {
    val user = this.userContext.user
    // This remember has no key, so the LiveData is fetched only once while the section stays
    // composed, even if user.lang changes later.
    val vipLiveData = remember { PostRepo.getPostLiveData(user.lang, "vip_page") }
    val vipWrapper = vipLiveData.observeAsState(null)
    // The initial value is null, so the section renders nothing until the vip post arrives.
    val vipPost = vipWrapper.value ?: return
    // premiumExtra is computed once from the first non-null post and then reused.
    val premiumExtra = remember { vipPost.premiumExtra() }
    val context = LocalContext.current
    // img is a plain local, not state, so it is rebuilt on every composition and stays null unless
    // the branch below sets it.
    var img: Bitmap? = null
    val isPremium = this.userContext.user.isPremium()

    if (isPremium) {

        Box(
            modifier = Modifier.fillMaxWidth().padding(16.dp).clickable { this.goToNext() }
        ) {
            val id = user.dfile_id
            // The query is keyed by id, and a null dfile_id asks for the empty string. DUMMY_POST
            // is the initial value and means "not loaded yet".
            val postLiveData = remember(id) { PostRepo.getPostById(user.dfile_id ?: "") }
            val postWrapper = postLiveData.observeAsState(initial = Post.DUMMY_POST)
            val postInstance = postWrapper.value
            val dfileReference = postInstance?.dfile
            // A bitmap is only attempted for a real, loaded post that has a dfile. loadBitmap is
            // called during composition and runs again on every recomposition.
            if (postInstance != null && postInstance != Post.DUMMY_POST && dfileReference != null) {
                img =
                    DownloadEntry(postInstance, dfileReference).loadBitmap(context)
            }


            // Both branches call vipBanner. With null, the banner only runs drawBannerEffect and
            // has no image child.
            if (img == null) {

                vipBanner(null)

            } else {


                vipBanner(img)


            }
        }

    } else {

        Box(
            modifier = Modifier.fillMaxWidth().aspectRatio(3.28f).clickable(GuardedAction(7, this@vipSection)).clip(RoundedCornerShape(16.dp))
        ) {
            Image(
                painter = painterResource(id = R.drawable.vip_01),
                contentDescription = "bmp",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            Row(
                modifier = Modifier.fillMaxSize().padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.weight(1f))
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    StyledText(premiumExtra.title, TextStyle.TitleLargeB)
                    StyledText(premiumExtra.subtitle, TextStyle.LabelSmallD, color = ColorPalette.MaterialColors.silver)
                }

                // The spacer weights 1:2:1 share the free width. For example, 80dp free gives 20dp
                // before the text, 40dp between text and button, and 20dp after.
                Spacer(modifier = Modifier.weight(2f))
                ChipButton(
                    text = premiumExtra.button_text,
                    onClick = GuardedAction(7, this@vipSection)
                )
                Spacer(modifier = Modifier.weight(1f))
            }

        }
    }


}

@Composable
fun ProfileScreen.vipBanner(bitmap: Bitmap?) {

    // drawWithContent hands the whole DrawScope to drawBannerEffect, so whether the image is drawn
    // at all depends on that method calling drawContent.
    BoxWithConstraints(
        modifier = Modifier.fillMaxWidth().drawWithContent { this@vipBanner.drawBannerEffect(this) }
    ) {
        // The image is shown at its natural size, with no scaling modifier.
        if(bitmap != null) {
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = null
            )
        }

    }

}
