/*
 * Builds a god profile screen from a post id: the companion Content observes the post and resolves
 * the user's god_page extra, and constructs and renders the screen only once both are non-null.
 * The nav bar holds a back button and, while the follower query yields a value, an icon that sets
 * navigation to bottomSheetKey. The footer slot under that key hosts LeaveFollowModalContent,
 * which opens the dialog keyed by unfollowDialogKey.
 */
package app.wallpaper

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.dalriza.sanatan.core.SanatanDatabase
import app.repo.PostRepo
import app.screen.BottomSheetComponentType
import app.screen.BottomSheetSpec
import app.screen.ComponentSlot
import app.screen.DialogComponentType
import app.screen.DialogEntry
import app.screen.DialogSpec
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.UserScreen
import app.screen.headerWithTitle
import app.screen.rememberScreenState
import app.screen.ScreenContent
import app.ui.components.IconActionItem
import app.ui.components.BackButton
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.GodPageExtra
import com.dalriza.sanatan.data.Post

class GodProfileScreen(
    screenState: ScreenState,
    userContext: UserContext,
    val godPageExtra: GodPageExtra,
    val post: Post
) : UserScreen(screenState, userContext) {

    /**
     * Assigned only inside InitExtras, so reading it before that composable has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var posts: MutableState<List<Post>>

    @Composable
    override fun InitExtras() {
        // remember keeps the same state holder across recompositions, and it starts as an empty
        // list.
        posts = remember { mutableStateOf(listOf<Post>()) }
    }

    /**
     * The slot is keyed by bottomSheetKey, the same key that the nav bar's person-off icon passes
     * to setNavigationState.
     */
    override fun getFooterLinks(): List<ComponentSlot> = listOf(
        ComponentSlot(
            bottomSheetKey,
            content = {
                headerWithTitle(content = { LeaveFollowModalContent(this@GodProfileScreen).Content() })
            }
        ))

    /**
     * Keyed by unfollowDialogKey, the key that LeaveFollowModalContent passes to showDialog.
     */
    override fun getDrawerItems(): List<DialogEntry> =
        listOf(DialogEntry(unfollowDialogKey, { showUnfollowDialog() }))

    override fun getBottomItems(): List<DialogSpec> =
        listOf(DialogSpec({ showSections() }))

    override fun getNavItems(): List<BottomSheetSpec> {
        return listOf(
            BottomSheetSpec {
                // remember caches the LiveData so that recomposition does not start a new follower
                // query, and observeAsState yields null until it emits.
                val followQuery by remember {
                    SanatanDatabase.instance.followDao()
                        .observeFollowers(post._id, userContext.user._id)
                }.observeAsState()
                ScreenContent(
                    icon = BackButton {
                        goBack()
                    },
                    icons = if (followQuery !== null) listOf<IconActionItem>(
                        IconActionItem(
                            R.drawable.person_off_24px,
                            { setNavigationState(bottomSheetKey) }
                        )) else listOf()
                )
            }
        )
    }

    companion object {
        /**
         * The nav icon and the footer slot share bottomSheetKey, and the drawer entry and the
         * modal icon share unfollowDialogKey.
         */
        val bottomSheetKey = BottomSheetComponentType("OPTION_BOTTOM_SHEET")
        val unfollowDialogKey = DialogComponentType("UNFOLLOW_DIALOG")

        @Composable
        fun Content(userContext: UserContext, godId: String) {
            val screenState = rememberScreenState("GodProfile")
            val postLiveData =
                remember { PostRepo.getPostById(godId) }
            val post by postLiveData.observeAsState(null)
            // Not remembered, so this resolves again on each recomposition, and a null result here
            // or a null post leaves the screen blank.
            val extraPost = PostRepo.UserPostResolver.resolveUserPost(userContext.user, "god_page")
            val extra = extraPost?.godPageExtra()
            // Keep the last observed post for this composition
            val godPost = remember(post) { post }
            if (extra != null && godPost != null) {
                GodProfileScreen(
                    screenState,
                    userContext,
                    extra,
                    godPost
                ).Content()
            }
        }
    }
}
