package app.profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.audio.playback.ColorUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.mantra.ComponentRenderer
import app.repo.PostRepo
import app.screen.MainComponent
import app.screen.ComponentSlot
import app.screen.DialogComponentType
import app.screen.DialogEntry
import app.screen.OverlayComponentType
import app.screen.OverlaySpec
import app.screen.ScreenState
import app.screen.TopBarComponent
import app.screen.UserContext
import app.screen.UserScreen
import app.screen.rememberScreenState
import app.share.shareInterface
import com.dalriza.sanatan.data.ProfilePageExtra

// ── Screen ───────────────────────────────────────────────────────────────────

class ProfileScreen(
    state: ScreenState,
    userContext: UserContext,
    val extra: ProfilePageExtra
) : UserScreen(state, userContext) {

    /**
     * These keys tie the logout dialog and the full-size picture overlay to the entries registered
     * below.
     */
    companion object {
        val logoutDialogKey = DialogComponentType("LOGOUT_DIALOG")
        val profilePictureFullKey = OverlayComponentType("PROFILE_PICTURE_FULL")

        @Composable
        fun content(userContext: UserContext) {
            val state = rememberScreenState("ProfileScreen")
            // Nothing is rendered when the user has no profile_page post or the post carries no
            // profile extra.
            PostRepo.UserPostResolver.resolveUserPost(userContext.user, "profile_page")?.profilePageExtra()
                ?.let { ProfileScreen(state, userContext, it).Content() }
        }
    }

    /**
     * Four legal links followed by the share slot. The contact entry reuses the terms page with a
     * fragment anchor.
     */
    override fun getFooterLinks(): List<ComponentSlot> = listOf(
        LegalSheets.createLegalSheet(
            LegalSheets.privacyType,
            "https://www.app.example/pages/privacy"
        ),
        LegalSheets.createLegalSheet(
            LegalSheets.termsType,
            "https://www.app.example/pages/terms"
        ),
        LegalSheets.createLegalSheet(
            LegalSheets.contactUsType,
            "https://www.app.example/pages/terms#CONTACT US"
        ),
        LegalSheets.createLegalSheet(
            LegalSheets.refundType,
            "https://www.app.example/pages/refund"
        ),
        ComponentSlot(
            shareInterface
        ) { ComponentRenderer(this@ProfileScreen, 1).render() }
    )

    /**
     * The drawer holds only the logout dialog, registered under logoutDialogKey.
     */
    override fun getDrawerItems(): List<DialogEntry> = listOf(
        DialogEntry(logoutDialogKey) {
            LogoutDialogContent(this@ProfileScreen)
        }
    )

    override fun getBottomItems(): List<MainComponent> = listOf(
        MainComponent { profileBody() }
    )

    /**
     * The full-size profile picture overlay is registered under profilePictureFullKey.
     */
    override fun getSideItems(): List<OverlaySpec> = super.getSideItems() + listOf(
        OverlaySpec(profilePictureFullKey) {
            fullProfilePic()
        }
    )

    override fun getNavItems(): List<TopBarComponent> = listOf(topBarComponent())

    /** The edit icon of the user card opens the profile editor. */
    fun onProfileAction() = navigate("profile/edit")

    /** A settings row opens its route. */
    fun goToNext(route: String) = navigate(route)

    /** The VIP card: the premium click is logged, then the VIP page opens. */
    fun goToNext() {
        CoroutineScope(Dispatchers.IO).launch { PremiumClickCoroutine().invoke() }
        navigate("vip")
    }

    fun openFullProfilePic() = addOverlay(profilePictureFullKey)

    fun closeFullProfilePic() = removeOverlay(profilePictureFullKey)

    /** The English-version switch: the server flips en_ver and the user is stored again. */
    fun toggleEnableEn() {
        CoroutineScope(Dispatchers.Main).launch { ChangeLanguageCoroutine(this@ProfileScreen).invoke() }
    }

    /**
     * Logs out on the server (POST /user/logout, then the FCM token is deleted); the stored user is
     * cleared, which brings back the login. The dialog closes first.
     */
    fun logout() {
        dismissDialog()
        CoroutineScope(Dispatchers.Main).launch { LogoutWaitCoroutine().invoke(this) }
    }

    /** Whether the user has a paid level, for the share sheet of the VIP card. */
    fun isVip(): Boolean = userContext.user.isPremium()

    /** Draws the banner, then a light wash in the colour of the user's level over it. */
    fun drawBannerEffect(scope: ContentDrawScope) {
        scope.drawContent()
        scope.drawRect(ColorUtils.withAlpha(0.15f, userContext.user.level.borderColor))
    }

}
