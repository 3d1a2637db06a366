package app.profile

import androidx.compose.runtime.Composable
import app.book.ui.ScreenContentLambda
import app.mantra.ComponentRenderer
import app.repo.PostRepo
import app.screen.BottomSheetSpec
import app.screen.ComponentSlot
import app.screen.DialogComponentType
import app.screen.DialogEntry
import app.screen.OverlayComponentType
import app.screen.OverlaySpec
import app.screen.ScreenState
import app.screen.TopBarSpec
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
            PostRepo.getUserPost(userContext.user, "profile_page")?.profilePageExtra()
                ?.let { ProfileScreen(state, userContext, it).Content() }
        }
    }

    /**
     * Four legal links followed by the share slot. The contact entry reuses the terms page with a
     * fragment anchor.
     */
    override fun getFooterLinks(): List<ComponentSlot> = listOf(
        LegalSheets.legalLink(
            LegalSheets.privacyType,
            "https://www.app.example/pages/privacy"
        ),
        LegalSheets.legalLink(
            LegalSheets.termsType,
            "https://www.app.example/pages/terms"
        ),
        LegalSheets.legalLink(
            LegalSheets.contactUsType,
            "https://www.app.example/pages/terms#CONTACT US"
        ),
        LegalSheets.legalLink(
            LegalSheets.refundType,
            "https://www.app.example/pages/refund"
        ),
        ComponentSlot(
            shareInterface,
            ComponentRenderer(this, 1)
        )
    )

    /**
     * The drawer holds only the logout dialog, registered under logoutDialogKey.
     */
    override fun getDrawerItems(): List<DialogEntry> = listOf(
        DialogEntry(logoutDialogKey) {
            LogoutDialogContent(this@ProfileScreen)
        }
    )

    override fun getBottomItems(): List<BottomSheetSpec> = listOf(
        BottomSheetSpec(
            ScreenContentLambda(this, 1)
        )
    )

    /**
     * The full-size profile picture overlay is registered under profilePictureFullKey.
     */
    override fun getSideItems(): List<OverlaySpec> = listOf(
        OverlaySpec(profilePictureFullKey) {
            ProfilePictureFull(this@ProfileScreen)
        }
    )

    override fun getNavItems(): List<TopBarSpec> = listOf(topBarComponent())

}
