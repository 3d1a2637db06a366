/*
 * Builds the home route as a UserScreen whose only bottom item is the feed; the feed's items call
 * back into the methods here to navigate, share, record events and play media. All playback goes
 * through the view model's shared helper player. Navigation to a post goes through routeOf, which
 * picks a route from the post's mtype. A post of type 13004, and the VIDEO sub-app, first write
 * the id list that the videosongs route reads from the view model's countries. isPlayerExpanded is
 * Compose state that decides whether a playing item shows its controls.
 */
package app.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.media3.common.Player
import app.analytics.Analytics
import app.feed.BottomSheetContent
import app.feed.TitleScreen
import app.feed.actions.AppItem
import app.feed.actions.SubAppItem
import app.mantra.MusicBasePlayer
import app.repo.PostActionRepo
import app.repo.PostRepo
import app.screen.ComponentSlot
import app.screen.DialogSpec
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.UserScreen
import app.screen.rememberScreenState
import app.share.reelsShareInterface
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostEventType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The home route: top bar, top apps and the feed (TitleScreen), with the actions its items call.
 */
class HomeScreen(state: ScreenState, userContext: UserContext) : UserScreen(state, userContext) {

    // The feed's one player, shared with the rest of the app.
    val player: MusicBasePlayer get() = userContext.viewModel.helper
    /**
     * Compose state, so a change recomposes whatever reads it; it starts collapsed and only
     * setPlayerExpanded and the toggle change it.
     */
    val isPlayerExpanded = mutableStateOf(false)

    override fun getBottomItems(): List<DialogSpec> = listOf(DialogSpec(content = { TitleScreen() }))

    // The share sheet of the feed's items, the same one reels use.
    override fun getFooterLinks(): List<ComponentSlot> =
        listOf(ComponentSlot(reelsShareInterface) { BottomSheetContent(this@HomeScreen) })

    fun openProfile() = navigate("profile")

    fun openHelp() = navigate("feedback")

    fun openSupport() = navigate("call/request")

    // Opens the route of the post's type; a video song fills the video list first.
    fun openPost(post: Post) {
        // The id list is written before navigate is called, so it is already in place when the
        // videosongs route reads countries; the tapped post's id goes first.
        if (post.mtype == 13004) fillVideoSongs(userContext, post._id)
        // A type routeOf does not know gives null, and then nothing happens. Example: mtype 1001
        // with id "x" navigates to "books/list/x".
        routeOf(post)?.let { navigate(it) }
    }

    fun openApp(app: AppItem) {
        // Navigation comes before logging. Both this and openSubApp log the same SUB_APP_CLICKED
        // event, keyed by appname.
        navigate(app.route)
        Analytics.instance.logEvent("SUB_APP_CLICKED", mapOf("appname" to app.appName))
    }

    fun openSubApp(subApp: SubAppItem) {
        // Only the VIDEO sub-app fills the list, and it passes no first id, so the list is just
        // the user's language list in the order it was read.
        if (subApp == SubAppItem.VIDEO) fillVideoSongs(userContext)
        navigate(subApp.route)
        Analytics.instance.logEvent("SUB_APP_CLICKED", mapOf("appname" to subApp.appName))
    }

    fun navigateWithoutCallback() = navigate("ruby/status")

    /**
     * Opens the share sheet for the post; page is the status frame on screen, which the sheet
     * does not use.
     */
    fun sharePost(post: Post, page: Int = 0) {
        // The id is stored on the shared view model before the navigation state changes, so it is
        // already set when the share sheet is drawn.
        userContext.viewModel.selectedId = post._id
        setNavigationState(reelsShareInterface)
    }

    suspend fun markViewed(post: Post) {
        // Suspends on the caller's coroutine. Unlike setFavourite and playMusic, it starts no
        // scope of its own.
        PostActionRepo.updateNewAction(userContext.user._id, post._id, PostEventType.VIEW)
    }

    fun markShared(post: Post) = PostActionRepo.sharePost(userContext.user, post)

    fun setFavourite(post: Post, liked: Boolean) {
        // Each call launches on a new IO scope that no screen owns, so the write goes on after the
        // screen is gone and two calls can run at the same time. A true liked uses updateNewAction
        // and a false one uses recordAction, both with LIKE.
        CoroutineScope(Dispatchers.IO).launch {
            if (liked) {
                PostActionRepo.updateNewAction(userContext.user._id, post._id, PostEventType.LIKE)
            } else {
                PostActionRepo.recordAction(userContext.user._id, post._id, PostEventType.LIKE)
            }
        }
    }

    fun setPlayerExpanded(expanded: Boolean) {
        isPlayerExpanded.value = expanded
    }

    // A tap on a playing item shows or hides its player controls.
    fun togglePlayerControls() = setPlayerExpanded(!isPlayerExpanded.value)

    /**
     * Plays the post through the app's player; count is how often the item repeats.
     */
    fun playMusic(post: Post, count: Int) {
        // Runs on a new IO scope so the caller returns at once. The playlist is this one post
        // starting at 0 ms, and the repeat count is set only after setPlaylist returns.
        CoroutineScope(Dispatchers.IO).launch {
            player.setPlaylist(listOf(post), userContext.user, post._id, resumePosition = 0L)
            player.setCountPlay(count)
        }
    }

    /**
     * A video plays once: count 1.
     */
    fun playVideo(post: Post) = playMusic(post, 1)

    companion object {
        /**
         * The route that shows a post of the feed or of a search, by its type; null for a type no
         * screen shows.
         */
        fun routeOf(post: Post): String? = when (post.mtype) {
            // Most types add the post id to a fixed prefix. Example: mtype 13001 with id "a1"
            // gives "music/all/a1".
            231 -> "mantra/player/ALL_MANTRA/" + post._id
            1001 -> "books/list/" + post._id
            1003 -> "pbook/" + post._id
            4002 -> "status/all/" + post._id
            4102 -> "wallpaper/live/" + post._id
            // The gyan route carries the container's vtype, or "portrait" when the extra or its
            // vtype is missing.
            7012 -> "gyan/" + (post.gyanContainerExtra()?.vtype ?: "portrait") + "/" + post._id
            13001 -> "music/all/" + post._id
            // This route and "ruby/status" carry no id; the video list gets its ids from the
            // countries that fillVideoSongs writes.
            13004 -> "videosongs"
            13006 -> "set/ringtone/" + post._id
            14001 -> "reels/" + post._id
            15001 -> "ruby/status"
            else -> null
        }

        /**
         * The video list ("videosongs") plays the ids in the view model's countries: the tapped
         * video song first, then the other video songs of the user's language.
         */
        fun fillVideoSongs(userContext: UserContext, first: String? = null) {
            // first is filtered out of the category list so it does not appear twice.
            val others = PostRepo.postDao.getPostsByCategory(13004, userContext.user.lang).map { it._id }.filter { it != first }
            // Example: first "b" with others read as ["a","b","c"] gives ["b","a","c"]. With a
            // null first, the list is the others as read.
            userContext.viewModel.countries = listOfNotNull(first) + others
        }

        @Composable
        fun Screen(userContext: UserContext) {
            val state = rememberScreenState("HomeScreen")
            // remember keyed on userContext builds one HomeScreen per context and calls
            // setVisible(true) only when building it. Recompositions reuse that same instance.
            remember(userContext) { HomeScreen(state, userContext).apply { setVisible(true) } }.Content()
        }
    }
}

// True until the controller is connected, and while it has nothing prepared.
fun MusicBasePlayer.isIdle(): Boolean =
    !playerProvider.isCompleted || playerProvider.getCompleted().playbackState == Player.STATE_IDLE
