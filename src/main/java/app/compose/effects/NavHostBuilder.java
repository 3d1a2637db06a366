/*
 * Builds the app's navigation graph. Kind 0 runs with a NavGraphBuilder as its argument: it
 * creates one destination object per screen, wraps it in a ComposableLambdaImpl and adds it under
 * a route pattern through the private composable helper. Every destination except home is built
 * from the UserContext in first alone. Home also takes the AppNavigator in second and the back
 * callback in third. Any other kind returns Unit without touching the builder.
 */
package app.compose.effects;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.compose.NavGraphBuilderKt;

import app.screen.UserContext;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function1 picked by kind. Kind 0 registers navigation routes. The other kinds R8 had merged in
 * here (a banner filter, a music lazy row, a drag handler) were built nowhere and named classes
 * that exist nowhere; they are left out.
 */
public final class NavHostBuilder implements Function1 {
   /**
    * Only kind 0 registers routes; any other value leaves the graph untouched.
    */
   public final int kind;
   /**
    * For kind 0 this must be a UserContext, because every destination casts it to one.
    */
   public final Object first;
   /**
    * For kind 0 it is cast to AppNavigator, and only the home destination reads it.
    */
   public final Object second;
   /**
    * For kind 0 it is cast to Function0 and given to home as its back callback.
    */
   public final Object third;

   @Override
   public final Object invoke(Object p1) {
      switch(this.kind) {
      case 0: {
         NavGraphBuilder $this$NavHost = (NavGraphBuilder)p1;
         // Throws at once on a null builder, before any route is added.
         Intrinsics.checkNotNullParameter($this$NavHost, "$this$NavHost");
         // Home is the only destination given the navigator and the callback; every other one is
         // constructed from the UserContext alone.
         HomeDestination home = new HomeDestination((UserContext)this.first,(AppNavigator) this.second,(Function0) this.third);
         // Route strings are the patterns callers navigate to, so renaming one breaks every caller
         // that uses the old string. Each ComposableLambdaImpl gets its own integer key; give a new route a new
         // key.
         composable($this$NavHost, "home", new ComposableLambdaImpl(687290786, true, home));
         WebviewDestination webview = new WebviewDestination((UserContext) this.first);
         composable($this$NavHost, "webview", new ComposableLambdaImpl(-1659890919, true, webview));
         MusicDestination music = new MusicDestination((UserContext) this.first);
         composable($this$NavHost, "music", new ComposableLambdaImpl(1594784538, true, music));
         VideoSongsDestination videoSongs = new VideoSongsDestination((UserContext) this.first);
         composable($this$NavHost, "videosongs", new ComposableLambdaImpl(554492699, true, videoSongs));
         MusicSectionDestination musicSection = new MusicSectionDestination((UserContext) this.first);
         // A braced segment is a placeholder: a concrete route such as musicSection/42 matches
         // this pattern, with id set to 42.
         composable($this$NavHost, "musicSection/{id}", new ComposableLambdaImpl(-485799140, true, musicSection));
         MusicCategoryDestination musicCategory = new MusicCategoryDestination((UserContext) this.first);
         // Two placeholders: music/devotional/7 gives category devotional and id 7. The pattern
         // has three segments, so it stays apart from the plain music route.
         composable($this$NavHost, "music/{category}/{id}", new ComposableLambdaImpl(-1526090979, true, musicCategory));
         GyanDestination gyan = new GyanDestination((UserContext) this.first);
         composable($this$NavHost, "gyan", new ComposableLambdaImpl(1728584478, true, gyan));
         ReelsDestination reels = new ReelsDestination((UserContext) this.first);
         composable($this$NavHost, "reels", new ComposableLambdaImpl(688292639, true, reels));
         ReelDestination reel = new ReelDestination((UserContext) this.first);
         // reels and reels/{postId} differ in segment count, so the list and a single reel are
         // reached by separate routes.
         composable($this$NavHost, "reels/{postId}", new ComposableLambdaImpl(-351999200, true, reel));
         MandirDestination mandir = new MandirDestination((UserContext) this.first);
         composable($this$NavHost, "mandir/{postId}", new ComposableLambdaImpl(-1392291039, true, mandir));
         MandirListDestination mandirList = new MandirListDestination((UserContext) this.first);
         // This pattern has one more segment than mandir/{postId}, so a bare mandir/list fits the
         // single-item pattern instead, with postId set to list.
         composable($this$NavHost, "mandir/list/{postId}", new ComposableLambdaImpl(-1371942131, true, mandirList));
         RashiDestination rashi = new RashiDestination((UserContext) this.first);
         composable($this$NavHost, "rashi", new ComposableLambdaImpl(1882733326, true, rashi));
         BooksDestination books = new BooksDestination((UserContext) this.first);
         composable($this$NavHost, "books", new ComposableLambdaImpl(842441487, true, books));
         BookListDestination bookList = new BookListDestination((UserContext) this.first);
         composable($this$NavHost, "books/list/{postId}", new ComposableLambdaImpl(-197850352, true, bookList));
         BookReaderDestination bookReader = new BookReaderDestination((UserContext) this.first);
         // Three placeholders in a fixed order: callers must build
         // books/reader/bookId/subBookId/postId with all three filled.
         composable($this$NavHost, "books/reader/{bookId}/{subBookId}/{postId}", new ComposableLambdaImpl(-1238142191, true, bookReader));
         PBookDestination pBook = new PBookDestination((UserContext) this.first);
         composable($this$NavHost, "pbook/{bookId}", new ComposableLambdaImpl(2016533266, true, pBook));
         MantraDestination mantra = new MantraDestination((UserContext) this.first);
         composable($this$NavHost, "mantra", new ComposableLambdaImpl(976241427, true, mantra));
         MantraListDestination mantraList = new MantraListDestination((UserContext) this.first);
         composable($this$NavHost, "mantra/list/{postId}", new ComposableLambdaImpl(-64050412, true, mantraList));
         MantraPlayerDestination mantraPlayer = new MantraPlayerDestination((UserContext) this.first);
         // albumId comes before postId; if a caller's string swaps them, each id arrives under the
         // other's name.
         composable($this$NavHost, "mantra/player/{albumId}/{postId}", new ComposableLambdaImpl(-1104342251, true, mantraPlayer));
         ProfileDestination profile = new ProfileDestination((UserContext) this.first);
         composable($this$NavHost, "profile", new ComposableLambdaImpl(-2144634090, true, profile));
         ProfileInfoDestination profileInfo = new ProfileInfoDestination((UserContext) this.first);
         composable($this$NavHost, "profile/info", new ComposableLambdaImpl(738749228, true, profileInfo));
         AppIconDestination appIcon = new AppIconDestination((UserContext) this.first);
         composable($this$NavHost, "profile/appIcon", new ComposableLambdaImpl(-301542611, true, appIcon));
         ProfileEditDestination profileEdit = new ProfileEditDestination((UserContext) this.first);
         composable($this$NavHost, "profile/edit", new ComposableLambdaImpl(-1341834450, true, profileEdit));
         StatusEditDestination statusEdit = new StatusEditDestination((UserContext) this.first);
         // profile/edit and profile/edit/status are separate patterns with two and three segments.
         composable($this$NavHost, "profile/edit/status", new ComposableLambdaImpl(1912841007, true, statusEdit));
         TransactionDestination transaction = new TransactionDestination((UserContext) this.first);
         composable($this$NavHost, "transaction", new ComposableLambdaImpl(872549168, true, transaction));
         NotificationDestination notification = new NotificationDestination((UserContext) this.first);
         composable($this$NavHost, "notification", new ComposableLambdaImpl(-167742671, true, notification));
         FeedbackDestination feedback = new FeedbackDestination((UserContext) this.first);
         composable($this$NavHost, "feedback", new ComposableLambdaImpl(-1208034510, true, feedback));
         VipDestination vip = new VipDestination((UserContext) this.first);
         composable($this$NavHost, "vip", new ComposableLambdaImpl(2046640947, true, vip));
         VipSourceDestination vipSource = new VipSourceDestination((UserContext) this.first);
         // Plain vip and vip/{source} are distinct routes with different destination objects.
         composable($this$NavHost, "vip/{source}", new ComposableLambdaImpl(1006349108, true, vipSource));
         VipPlanDestination vipPlan = new VipPlanDestination((UserContext) this.first);
         // This route starts with plan, not vip, so it sits outside the vip patterns.
         composable($this$NavHost, "plan/vip", new ComposableLambdaImpl(-33942731, true, vipPlan));
         CallRequestDestination callRequest = new CallRequestDestination((UserContext) this.first);
         composable($this$NavHost, "call/request", new ComposableLambdaImpl(-1445526709, true, callRequest));
         LanguageDestination language = new LanguageDestination((UserContext) this.first);
         composable($this$NavHost, "language", new ComposableLambdaImpl(1809148748, true, language));
         StatusDestination status = new StatusDestination((UserContext) this.first);
         composable($this$NavHost, "status", new ComposableLambdaImpl(768856909, true, status));
         StatusDetailDestination statusDetail = new StatusDetailDestination((UserContext) this.first);
         composable($this$NavHost, "status/{godName}/{statusId}", new ComposableLambdaImpl(-271434930, true, statusDetail));
         StatusProfileEditDestination statusProfileEdit = new StatusProfileEditDestination((UserContext) this.first);
         // This route and status/{godName}/{statusId} both have three segments and both begin with
         // status, so the concrete route status/profile/edit fits either shape; keep this in mind
         // when adding status routes.
         composable($this$NavHost, "status/profile/edit", new ComposableLambdaImpl(-1311726769, true, statusProfileEdit));
         GodDestination god = new GodDestination((UserContext) this.first);
         // Placeholder names must match exactly, so callers and the destination both use god_id,
         // underscore included, while nearby routes use camel case such as godName.
         composable($this$NavHost, "god/{god_id}", new ComposableLambdaImpl(1942948688, true, god));
         WallpaperDetailDestination wallpaperDetail = new WallpaperDetailDestination((UserContext) this.first);
         composable($this$NavHost, "wallpaper/{godName}/{postId}", new ComposableLambdaImpl(902656849, true, wallpaperDetail));
         WallpaperGridDestination wallpaperGrid = new WallpaperGridDestination((UserContext) this.first);
         // wallpapergrid is a single first segment, separate from wallpaper.
         composable($this$NavHost, "wallpapergrid/{godName}", new ComposableLambdaImpl(-137634990, true, wallpaperGrid));
         WallpaperDestination wallpaper = new WallpaperDestination((UserContext) this.first);
         composable($this$NavHost, "wallpaper", new ComposableLambdaImpl(-1177926829, true, wallpaper));
         LiveWallpaperDestination liveWallpaper = new LiveWallpaperDestination((UserContext) this.first);
         // Like wallpaper/{godName}/{postId}, this pattern has three segments under wallpaper, so
         // a route such as wallpaper/live/5 fits both shapes.
         composable($this$NavHost, "wallpaper/live/{postId}", new ComposableLambdaImpl(2076748628, true, liveWallpaper));
         GyanLandscapeDestination gyanLandscape = new GyanLandscapeDestination((UserContext) this.first);
         composable($this$NavHost, "gyan/landscape/{id}", new ComposableLambdaImpl(665164650, true, gyanLandscape));
         GyanPortraitDestination gyanPortrait = new GyanPortraitDestination((UserContext) this.first);
         // The landscape and portrait gyan viewers share the id placeholder and differ only in
         // their literal middle segment.
         composable($this$NavHost, "gyan/portrait/{id}", new ComposableLambdaImpl(-375127189, true, gyanPortrait));
         SupportChatDestination supportChat = new SupportChatDestination((UserContext) this.first);
         composable($this$NavHost, "support/chat/{id}", new ComposableLambdaImpl(-1415419028, true, supportChat));
         RingtoneDestination ringtone = new RingtoneDestination((UserContext) this.first);
         composable($this$NavHost, "ringtone", new ComposableLambdaImpl(1839256429, true, ringtone));
         SetRingtoneDestination setRingtone = new SetRingtoneDestination((UserContext) this.first);
         // This route begins with set, so it stands apart from the ringtone route rather than
         // nested under it.
         composable($this$NavHost, "set/ringtone/{id}", new ComposableLambdaImpl(798964590, true, setRingtone));
         SearchDestination search = new SearchDestination((UserContext) this.first);
         composable($this$NavHost, "search", new ComposableLambdaImpl(-241327249, true, search));
         MantraSuggestionDestination mantraSuggestion = new MantraSuggestionDestination((UserContext) this.first);
         composable($this$NavHost, "mantra/suggestion", new ComposableLambdaImpl(-1281619088, true, mantraSuggestion));
         LikedMantraDestination likedMantra = new LikedMantraDestination((UserContext) this.first);
         // mantra/suggestion and mantra/liked are literal two-segment routes; segment count
         // separates them from mantra/list/{postId} and mantra/player/{albumId}/{postId}.
         composable($this$NavHost, "mantra/liked", new ComposableLambdaImpl(1973056369, true, likedMantra));
         RubyDestination ruby = new RubyDestination((UserContext) this.first);
         composable($this$NavHost, "ruby", new ComposableLambdaImpl(932764530, true, ruby));
         RubyStatusDestination rubyStatus = new RubyStatusDestination((UserContext) this.first);
         composable($this$NavHost, "ruby/status", new ComposableLambdaImpl(-107527309, true, rubyStatus));
         // The builder is changed in place, so the result is just Unit once every route above has
         // been added.
         return Unit.INSTANCE;
      }
      default:
         return Unit.INSTANCE;
      }
   }

   /** composable(route) with no arguments, deep links or transitions of its own. */
   private static void composable(NavGraphBuilder builder, String route, Function4 content) {
      // The two empty lists leave arguments and deep links undeclared, so placeholder values reach
      // destinations as strings. The null slots leave transitions to the enclosing NavHost.
      NavGraphBuilderKt.composable(builder, route, CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, content);
   }

   /**
    * Callers pass first, second, third and then kind, even though the fields list kind first.
    */
   public NavHostBuilder(Object first, Object second, Object third, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }
}
