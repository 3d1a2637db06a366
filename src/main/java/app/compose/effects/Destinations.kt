/*
 * Maps each route to the screen composable it shows. Each destination holds the shared UserContext
 * and reads any route arguments from its back-stack entry, and a missing argument reaches the
 * screen as an empty string, never null. The bare destinations subclass a shared route base and
 * add nothing, so their screen comes from that base class.
 */
package app.compose.effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.astro.rashi.RashiComponent
import app.book.ui.BookListScreen
import app.book.ui.BookReaderComponent
import app.book.ui.BookReaderScreen
import app.book.ui.BookScreenComponent
import app.feed.CourseDestination
import app.feed.ReelsScreen
import app.feed2.SearchComponent
import app.home.HomeScreen
import app.mandir.MandirDetailScreen
import app.mandir.MandirListScreen
import app.mantra.LikedMantraScreen
import app.mantra.MantraPageScreen
import app.mantra.MantraPlayer
import app.mantra.MantraScreenComponent
import app.mantra.RingtoneScreen
import app.mantra.RingtoneSetScreen
import app.mantra.SuggestedMantraScreen
import app.music.ui.MusicPageScreen
import app.music.ui.MusicSectionViewModel
import app.music.ui.VideoListScreen
import app.post.ui.RubyStatusScreen
import app.profile.AppIconScreen
import app.profile.BasicInfoPage
import app.profile.ProfileEditScreen
import app.profile.ProfileScreen
import app.profile.SupportChatScreen
import app.screen.DialogSpec
import app.screen.UserContext
import app.screen.UserScreen
import app.screen.rememberScreenState
import app.share.WebPage

// The destinations NavHostBuilder registers, one per route. Each shows its route's screen; a route
// argument is read from the back-stack entry by the name the route gives it.

private fun NavBackStackEntry.arg(name: String): String = arguments?.getString(name) ?: ""

/** home: the home feed. PageRequests are opened by MainScreen through the navigator. */
class HomeDestination(
    private val userContext: UserContext,
    navigator: AppNavigator,
    onPageConsumed: () -> Unit
) : Destination() {
    @Composable
    override fun Content(entry: NavBackStackEntry) {
        HomeScreen.Screen(userContext)
    }
}

/** webview: the address the opening PageRequest gave as cdata. */
class WebviewDestination(private val userContext: UserContext) : Destination() {
    /**
     * cdata holds whatever the last AppNavigator.open stored and is not a route argument; back
     * pops only this entry.
     */
    @Composable
    override fun Content(entry: NavBackStackEntry) =
        WebPage(userContext.viewModel.cdata, onBack = { userContext.navController.popBackStack() })
}

/**
 * Adds nothing to ReportRoute, whose Content it shows.
 */
class MusicDestination(userContext: UserContext) : ReportRoute(userContext)

class VideoSongsDestination(private val userContext: UserContext) : Destination() {
    /**
     * Reads no argument from the entry.
     */
    @Composable
    override fun Content(entry: NavBackStackEntry) {
        VideoListScreen.render(userContext)
    }
}

class MusicSectionDestination(private val userContext: UserContext) : Destination() {
    /**
     * The route must name its argument id; under any other name, the section receives an empty id.
     */
    @Composable
    override fun Content(entry: NavBackStackEntry) {
        MusicSectionViewModel.render(userContext, entry.arg("id"))
    }
}

class MusicCategoryDestination(private val userContext: UserContext) : Destination() {
    /**
     * Passes category, then id; each must match the route's argument name, or it arrives empty.
     */
    @Composable
    override fun Content(entry: NavBackStackEntry) =
        MusicPageScreen.render(userContext, entry.arg("category"), entry.arg("id"))
}

class GyanDestination(private val userContext: UserContext) : Destination() {
    /**
     * Shows CourseDestination with the context alone.
     */
    @Composable
    override fun Content(entry: NavBackStackEntry) = CourseDestination.Show(userContext)
}

class ReelsDestination(private val userContext: UserContext) : Destination() {
    /**
     * Passes an empty postId, the same value ReelDestination gets when its argument is missing.
     */
    @Composable
    override fun Content(entry: NavBackStackEntry) = ReelsScreen.Screen(userContext, "")
}

class ReelDestination(private val userContext: UserContext) : Destination() {
    /**
     * Shows the same ReelsScreen as the plain reels route, starting from the postId argument.
     */
    @Composable
    override fun Content(entry: NavBackStackEntry) = ReelsScreen.Screen(userContext, entry.arg("postId"))
}

class MandirDestination(private val userContext: UserContext) : Destination() {
    /**
     * The detail and list routes read the same argument name, postId.
     */
    @Composable
    override fun Content(entry: NavBackStackEntry) = MandirDetailScreen.Show(userContext, entry.arg("postId"))
}

class MandirListDestination(private val userContext: UserContext) : Destination() {
    @Composable
    override fun Content(entry: NavBackStackEntry) = MandirListScreen.Show(userContext, entry.arg("postId"))
}

class RashiDestination(private val userContext: UserContext) : Destination() {
    @Composable
    override fun Content(entry: NavBackStackEntry) = RashiComponent.RenderRashiScreen(userContext)
}

class BooksDestination(private val userContext: UserContext) : Destination() {
    @Composable
    override fun Content(entry: NavBackStackEntry) = BookScreenComponent.Screen(userContext)
}

class BookListDestination(private val userContext: UserContext) : Destination() {
    /**
     * postId picks the list, and a missing one gives an empty string.
     */
    @Composable
    override fun Content(entry: NavBackStackEntry) = BookListScreen.Component(userContext, entry.arg("postId"))
}

class BookReaderDestination(private val userContext: UserContext) : Destination() {
    /**
     * Takes three arguments in the order bookId, subBookId, postId; a missing one arrives as an
     * empty string.
     */
    @Composable
    override fun Content(entry: NavBackStackEntry) =
        BookReaderComponent.Show(userContext, entry.arg("bookId"), entry.arg("subBookId"), entry.arg("postId"))
}

class PBookDestination(private val userContext: UserContext) : Destination() {
    /**
     * showBookReader looks up the post with this id in PostRepo and fetches it when it is absent.
     */
    @Composable
    override fun Content(entry: NavBackStackEntry) = BookReaderScreen.showBookReader(userContext, entry.arg("bookId"))
}

class MantraDestination(private val userContext: UserContext) : Destination() {
    @Composable
    override fun Content(entry: NavBackStackEntry) = MantraScreenComponent.Screen(userContext)
}

class MantraListDestination(private val userContext: UserContext) : Destination() {
    @Composable
    override fun Content(entry: NavBackStackEntry) = MantraPageScreen.MantraListPage(userContext, entry.arg("postId"))
}

class MantraPlayerDestination(private val userContext: UserContext) : Destination() {
    /**
     * albumId comes before postId in the call.
     */
    @Composable
    override fun Content(entry: NavBackStackEntry) =
        MantraPlayer.Content(userContext, entry.arg("albumId"), entry.arg("postId"))
}

class ProfileDestination(private val userContext: UserContext) : Destination() {
    @Composable
    override fun Content(entry: NavBackStackEntry) = ProfileScreen.content(userContext)
}

class ProfileInfoDestination(private val userContext: UserContext) : Destination() {
    @Composable
    override fun Content(entry: NavBackStackEntry) = BasicInfoPage.render(userContext)
}

class AppIconDestination(private val userContext: UserContext) : Destination() {
    @Composable
    override fun Content(entry: NavBackStackEntry) = AppIconScreen.content(userContext)
}

class ProfileEditDestination(private val userContext: UserContext) : Destination() {
    /**
     * Passes a fixed empty string as the second argument instead of a route value.
     */
    @Composable
    override fun Content(entry: NavBackStackEntry) = ProfileEditScreen.Content(userContext, "")
}

/**
 * Its Content comes entirely from the base route class, like the other bare subclasses below.
 */
class StatusEditDestination(userContext: UserContext) : StatusRoute(userContext)

class TransactionDestination(userContext: UserContext) : ListingRoute(userContext)

class NotificationDestination(userContext: UserContext) : EditRoute(userContext)

class FeedbackDestination(userContext: UserContext) : HomeRoute(userContext)

class VipDestination(userContext: UserContext) : ProfileRoute(userContext)

class VipSourceDestination(userContext: UserContext) : ProfileEditRoute(userContext)

class VipPlanDestination(userContext: UserContext) : FavoritesRoute(userContext)

class CallRequestDestination(userContext: UserContext) : CommentsRoute(userContext)

class LanguageDestination(userContext: UserContext) : DetailRoute(userContext)

class StatusDestination(userContext: UserContext) : GalleryRoute(userContext)

class StatusDetailDestination(userContext: UserContext) : StatusDetailRoute(userContext)

class StatusProfileEditDestination(private val userContext: UserContext) : Destination() {
    /**
     * This is the fully qualified app.status ProfileEditScreen, not the app.profile one that
     * ProfileEditDestination uses.
     */
    @Composable
    override fun Content(entry: NavBackStackEntry) = app.status.ProfileEditScreen.screenHost.renderContent(userContext)
}

class GodDestination(userContext: UserContext) : GodRoute(userContext)

class WallpaperDetailDestination(userContext: UserContext) : PostDetailRoute(userContext)

class WallpaperGridDestination(userContext: UserContext) : GodDetailRoute(userContext)

class WallpaperDestination(userContext: UserContext) : ShareRoute(userContext)

class LiveWallpaperDestination(userContext: UserContext) : PostCommentRoute(userContext)

class GyanLandscapeDestination(userContext: UserContext) : ItemRoute(userContext)

class GyanPortraitDestination(userContext: UserContext) : ItemEditRoute(userContext)

class SupportChatDestination(private val userContext: UserContext) : Destination() {
    /**
     * Passes the id argument, which is empty when missing.
     */
    @Composable
    override fun Content(entry: NavBackStackEntry) = SupportChatScreen.showScreen(userContext, entry.arg("id"))
}

class RingtoneDestination(private val userContext: UserContext) : Destination() {
    /**
     * RingtoneScreen takes no argument, while SetRingtoneDestination passes an id.
     */
    @Composable
    override fun Content(entry: NavBackStackEntry) = RingtoneScreen.render(userContext)
}

class SetRingtoneDestination(private val userContext: UserContext) : Destination() {
    /**
     * Passes the id argument to the ringtone-setting screen.
     */
    @Composable
    override fun Content(entry: NavBackStackEntry) = RingtoneSetScreen.render(userContext, entry.arg("id"))
}

class SearchDestination(private val userContext: UserContext) : Destination() {
    @Composable
    override fun Content(entry: NavBackStackEntry) = SearchComponent.Screen(userContext)
}

class MantraSuggestionDestination(private val userContext: UserContext) : Destination() {
    @Composable
    override fun Content(entry: NavBackStackEntry) = SuggestedMantraScreen.show(userContext)
}

class LikedMantraDestination(private val userContext: UserContext) : Destination() {
    @Composable
    override fun Content(entry: NavBackStackEntry) = LikedMantraScreen.render(userContext)
}

/** ruby: the Ruby page users without Ruby are sent to; RubyStatusScreen shows it (its buy sheet and overlay). */
class RubyDestination(private val userContext: UserContext) : Destination() {
    @Composable
    override fun Content(entry: NavBackStackEntry) = RubyStatusScreen.Content(userContext)
}

class RubyStatusDestination(private val userContext: UserContext) : Destination() {
    /**
     * Shows the same RubyStatusScreen.Content as RubyDestination; only the route differs.
     */
    @Composable
    override fun Content(entry: NavBackStackEntry) = RubyStatusScreen.Content(userContext)
}
