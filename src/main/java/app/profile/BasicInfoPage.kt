package app.profile

import D1.Composer
import com.dalriza.sanatan.data.BasicInfoExtra
import app.astro.rashi.ActionHandler
import app.repo.PostRepo
import app.screen.BottomSheetComponentType
import app.screen.BottomSheetSpec
import app.screen.ComponentType
import app.screen.DialogSpec
import app.screen.ScreenFactory
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.UserScreen

/**
 * Screen with a single dialog entry holding the basic info content, one top bar and no tabs.
 */
class BasicInfoPage(
    state: ScreenState,
    userContext: UserContext,
    val basicInfo: BasicInfoExtra
) : UserScreen(state, userContext) {
    override val bottomItems: List<DialogSpec>
        get() {
            // A new content object and wrapper are built on every read of bottomItems.
            val content = BasicInfoContent(this)
            val lambda = L1.f_2(1650405448, content, true)
            return listOf(DialogSpec(lambda))
        }

    override val navItems: List<BottomSheetSpec>
        get() = listOf(topBarComponent())

    override val tabs: List<ComponentType>
        get() = emptyList()

    companion object {
        @JvmField
        val setNameEvent = BottomSheetComponentType("SET_NAME")

        // The page is shown only when the resolved post yields a BasicInfoExtra. Otherwise nothing
        // is drawn.
        fun render(userContext: UserContext, composer: Composer, changed: Int) {
            val composerImpl = composer.p(-538127178)
            // Bit 4 is set when l(userContext) is true and bit 2 otherwise. The body is skipped
            // when the low two bits are 2 and s() holds.
            if ((((if (composerImpl.l(userContext)) 4 else 2) or changed) and 3) == 2 && composerImpl.s()) {
                composerImpl.u()
            } else {
                val screenState = ScreenFactory.rememberScreenState("BasicInfo", composerImpl)
                val user = userContext.user
                val post = PostRepo.UserPostResolver.resolveUserPost(user, "basic_info_page", composerImpl)
                val basicInfo: BasicInfoExtra? = if (post != null) {
                    post.basicInfoExtra()
                } else {
                    null
                }
                if (basicInfo != null) {
                    composerImpl.L(-288928958)
                    val userChanged = composerImpl.K(user)
                    var remembered = composerImpl.g()
                    // The page is rebuilt only when K(user) is true or the slot is empty. A new
                    // basicInfo for the same user keeps the stored page.
                    if (userChanged || remembered == Composer.a_2.a) {
                        remembered = BasicInfoPage(screenState, userContext, basicInfo)
                        composerImpl.E(remembered)
                    }
                    val page = remembered as BasicInfoPage
                    composerImpl.T(false)
                    page.show(composerImpl, 0)
                }
            }
            val scope = composerImpl.V()
            if (scope != null) {
                // Re-invocation passes the original changed, 8 and the same userContext.
                scope.d = ActionHandler(changed, 8, this, userContext)
            }
        }
    }
}
