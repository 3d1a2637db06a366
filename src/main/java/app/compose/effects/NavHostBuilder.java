package app.compose.effects;

import com.dalriza.sanatan.data.BannerExtra;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.User;

import app.banner.BannerSection;
import app.music.MusicItemContent;
import app.music.MusicItemKey;
import app.music.ui.MusicScreen;
import app.screen.ScreenContainer;
import app.screen.UserContext;
import f1.V0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;

/**
 * Function1 picked by kind. Kind 0 registers navigation routes, 1 filters banner posts, 2 fills a
 * lazy row, and 3 (the default) handles drag deltas.
 */
public final class NavHostBuilder implements Function1 {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;

   /**
    * This constructor always selects the drag branch. v0 is not stored.
    */
   public NavHostBuilder(f1.e_2 first, V0_2 v0, Ca.o0_2 second, f1.e0_2 third) {
      this.kind = 3;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final Object invoke(Object p1) {
      switch(this.kind) {
      case 0: {
         d5.o_2 $this$NavHost = (d5.o_2)p1;
         Intrinsics.f($this$NavHost, "$this$NavHost");
         // Only the home destination gets the navigator and the callback. Every other destination
         // is built from the UserContext alone.
         HomeDestination home = new HomeDestination((UserContext)this.first,(AppNavigator) this.second,(Function0) this.third);
         // Route strings are the patterns callers navigate to, so renaming one breaks every caller
         // that uses the old string. Each L1.f_2 gets its own integer key; give a new route a new
         // key.
         e5.n_2.a($this$NavHost, "home", new L1.f_2(687290786, home, true));
         WebviewDestination webview = new WebviewDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "webview", new L1.f_2(-1659890919, webview, true));
         MusicDestination music = new MusicDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "music", new L1.f_2(1594784538, music, true));
         VideoSongsDestination videoSongs = new VideoSongsDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "videosongs", new L1.f_2(554492699, videoSongs, true));
         MusicSectionDestination musicSection = new MusicSectionDestination((UserContext) this.first);
         // "musicSection/{id}", "music" and "music/{category}/{id}" are three separate routes. The
         // segment count and literal parts keep them apart.
         e5.n_2.a($this$NavHost, "musicSection/{id}", new L1.f_2(-485799140, musicSection, true));
         MusicCategoryDestination musicCategory = new MusicCategoryDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "music/{category}/{id}", new L1.f_2(-1526090979, musicCategory, true));
         GyanDestination gyan = new GyanDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "gyan", new L1.f_2(1728584478, gyan, true));
         ReelsDestination reels = new ReelsDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "reels", new L1.f_2(688292639, reels, true));
         ReelDestination reel = new ReelDestination((UserContext) this.first);
         // "reels" shows the list. This route carries a postId segment, so a link to one reel must
         // fill it.
         e5.n_2.a($this$NavHost, "reels/{postId}", new L1.f_2(-351999200, reel, true));
         MandirDestination mandir = new MandirDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "mandir/{postId}", new L1.f_2(-1392291039, mandir, true));
         MandirListDestination mandirList = new MandirListDestination((UserContext) this.first);
         // This has one more literal segment than "mandir/{postId}", so the two patterns take a
         // different number of parts.
         e5.n_2.a($this$NavHost, "mandir/list/{postId}", new L1.f_2(-1371942131, mandirList, true));
         RashiDestination rashi = new RashiDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "rashi", new L1.f_2(1882733326, rashi, true));
         BooksDestination books = new BooksDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "books", new L1.f_2(842441487, books, true));
         BookListDestination bookList = new BookListDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "books/list/{postId}", new L1.f_2(-197850352, bookList, true));
         BookReaderDestination bookReader = new BookReaderDestination((UserContext) this.first);
         // All three braced segments must be filled. A path with fewer parts does not reach this
         // route.
         e5.n_2.a($this$NavHost, "books/reader/{bookId}/{subBookId}/{postId}", new L1.f_2(-1238142191, bookReader, true));
         PBookDestination pBook = new PBookDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "pbook/{bookId}", new L1.f_2(2016533266, pBook, true));
         MantraDestination mantra = new MantraDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "mantra", new L1.f_2(976241427, mantra, true));
         MantraListDestination mantraList = new MantraListDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "mantra/list/{postId}", new L1.f_2(-64050412, mantraList, true));
         MantraPlayerDestination mantraPlayer = new MantraPlayerDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "mantra/player/{albumId}/{postId}", new L1.f_2(-1104342251, mantraPlayer, true));
         ProfileDestination profile = new ProfileDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "profile", new L1.f_2(-2144634090, profile, true));
         ProfileInfoDestination profileInfo = new ProfileInfoDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "profile/info", new L1.f_2(738749228, profileInfo, true));
         AppIconDestination appIcon = new AppIconDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "profile/appIcon", new L1.f_2(-301542611, appIcon, true));
         ProfileEditDestination profileEdit = new ProfileEditDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "profile/edit", new L1.f_2(-1341834450, profileEdit, true));
         StatusEditDestination statusEdit = new StatusEditDestination((UserContext) this.first);
         // "profile/edit" and "profile/edit/status" differ only by the last literal segment.
         e5.n_2.a($this$NavHost, "profile/edit/status", new L1.f_2(1912841007, statusEdit, true));
         TransactionDestination transaction = new TransactionDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "transaction", new L1.f_2(872549168, transaction, true));
         NotificationDestination notification = new NotificationDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "notification", new L1.f_2(-167742671, notification, true));
         FeedbackDestination feedback = new FeedbackDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "feedback", new L1.f_2(-1208034510, feedback, true));
         VipDestination vip = new VipDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "vip", new L1.f_2(2046640947, vip, true));
         VipSourceDestination vipSource = new VipSourceDestination((UserContext) this.first);
         // "vip" takes no argument and "vip/{source}" takes one. "plan/vip" is a separate literal
         // route.
         e5.n_2.a($this$NavHost, "vip/{source}", new L1.f_2(1006349108, vipSource, true));
         VipPlanDestination vipPlan = new VipPlanDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "plan/vip", new L1.f_2(-33942731, vipPlan, true));
         CallRequestDestination callRequest = new CallRequestDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "call/request", new L1.f_2(-1445526709, callRequest, true));
         LanguageDestination language = new LanguageDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "language", new L1.f_2(1809148748, language, true));
         StatusDestination status = new StatusDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "status", new L1.f_2(768856909, status, true));
         StatusDetailDestination statusDetail = new StatusDetailDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "status/{godName}/{statusId}", new L1.f_2(-271434930, statusDetail, true));
         StatusProfileEditDestination statusProfileEdit = new StatusProfileEditDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "status/profile/edit", new L1.f_2(-1311726769, statusProfileEdit, true));
         GodDestination god = new GodDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "god/{god_id}", new L1.f_2(1942948688, god, true));
         WallpaperDetailDestination wallpaperDetail = new WallpaperDetailDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "wallpaper/{godName}/{postId}", new L1.f_2(902656849, wallpaperDetail, true));
         WallpaperGridDestination wallpaperGrid = new WallpaperGridDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "wallpapergrid/{godName}", new L1.f_2(-137634990, wallpaperGrid, true));
         WallpaperDestination wallpaper = new WallpaperDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "wallpaper", new L1.f_2(-1177926829, wallpaper, true));
         LiveWallpaperDestination liveWallpaper = new LiveWallpaperDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "wallpaper/live/{postId}", new L1.f_2(2076748628, liveWallpaper, true));
         GyanLandscapeDestination gyanLandscape = new GyanLandscapeDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "gyan/landscape/{id}", new L1.f_2(665164650, gyanLandscape, true));
         GyanPortraitDestination gyanPortrait = new GyanPortraitDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "gyan/portrait/{id}", new L1.f_2(-375127189, gyanPortrait, true));
         SupportChatDestination supportChat = new SupportChatDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "support/chat/{id}", new L1.f_2(-1415419028, supportChat, true));
         RingtoneDestination ringtone = new RingtoneDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "ringtone", new L1.f_2(1839256429, ringtone, true));
         SetRingtoneDestination setRingtone = new SetRingtoneDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "set/ringtone/{id}", new L1.f_2(798964590, setRingtone, true));
         SearchDestination search = new SearchDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "search", new L1.f_2(-241327249, search, true));
         MantraSuggestionDestination mantraSuggestion = new MantraSuggestionDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "mantra/suggestion", new L1.f_2(-1281619088, mantraSuggestion, true));
         LikedMantraDestination likedMantra = new LikedMantraDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "mantra/liked", new L1.f_2(1973056369, likedMantra, true));
         RubyDestination ruby = new RubyDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "ruby", new L1.f_2(932764530, ruby, true));
         RubyStatusDestination rubyStatus = new RubyStatusDestination((UserContext) this.first);
         e5.n_2.a($this$NavHost, "ruby/status", new L1.f_2(-107527309, rubyStatus, true));
         return Unit.a;
      }
      case 1: {
         Iterable it = (List)p1;
         Intrinsics.f(it, "it");
         // Two passes. The first drops VIP banners for premium users and posts with no topic in
         // common with second or third. The second keeps only posts whose dtype is in
         // allowedTypes. Example: ids [a, b] and topics [b, c] pass the first test. A VIP banner
         // for a premium user is dropped before its topics are checked.
         BannerSection.Companion companion = BannerSection.Companion;
         User user = ((ScreenContainer)this.first).userContext.user;
         List topicIds = da.m_2.M(new String[]{(String)this.second, (String)this.third});
         companion.getClass();
         ArrayList matching = new ArrayList<>();

         // VIP banners are skipped for premium users; the rest must share a topic
         for (Object element : it) {
            Post post = (Post)element;
            BannerExtra extra = post.bannerExtra();
            // The comparison tolerates null, so a post with no extra or no dtype is never treated
            // as VIP.
            if (Intrinsics.a(extra != null ? extra.getDtype() : null, "VIP") && user.isPremium()) {
               continue;
            }
            List topics = post.getTopics();
            // Null topics are replaced before the intersection, so the call below never receives
            // null.
            if (topics == null) {
               topics = da.u_2.w;
            }
            if (!da.s_2.j0(topicIds, topics).isEmpty()) {
               matching.add(element);
            }
         }

         ArrayList result = new ArrayList<>();

         for (Object element : matching) {
            Post post = (Post)element;
            BannerSection.Companion.getClass();
            Set<String> allowedTypes = BannerSection.allowedTypes;
            BannerExtra extra = post.bannerExtra();
            String dtype;
            // A post with no extra or no dtype is looked up as "". It is kept only if allowedTypes
            // contains that key.
            if (extra == null || (dtype = extra.getDtype()) == null) {
               dtype = "";
            }

            if (allowedTypes.contains(dtype)) {
               result.add(element);
            }
         }

         return result;
      }
      case 2: {
         l1.A_2 $this$LazyRow = (l1.A_2)p1;
         Intrinsics.f($this$LazyRow, "$this$LazyRow");
         D1.y0_2 visiblePostsState = (D1.y0_2)this.first;
         // The list is read once, so count, key and content all see the same snapshot.
         List visiblePosts = (List)visiblePostsState.getValue();
         int count = visiblePosts.size();
         MusicItemKey key = new MusicItemKey(visiblePosts);
         MusicItemContent content = new MusicItemContent(visiblePosts,visiblePostsState,(MusicScreen) this.second,(ScreenState) this.third);
         $this$LazyRow.b(count, key, new L1.f_2(802480018, content, true));
         return Unit.a;
      }
      default: {
         // Drag handler. The delta is flipped when M is false, run through the converter and
         // passed to third. The consumed amount is converted back and the sign restored. Example:
         // delta 10 with M false gives -10. If only -4 is used, consumed is 4, and since 4 < 10
         // the job is cancelled.
         float delta = (Float)p1;
         f1.e_2 $this$draggable = (f1.e_2)this.first;
         float sign;
         if ($this$draggable.M) {
            sign = 1.0F;
         } else {
            sign = -1.0F;
         }

         float scaledDelta = sign * delta;
         f1.E0_2 converter = $this$draggable.L;
         long offset = converter.e(converter.h(scaledDelta));
         float consumed = converter.g(converter.e(((f1.e0_2) this.third).a(offset))) * sign;
         // Equal magnitudes do not cancel. Cancelling does not throw here; the branch still
         // returns Unit.
         if (Math.abs(consumed) < Math.abs(delta)) {
            String cause = "Scroll animation cancelled because scroll was not consumed (" + consumed + " < " + delta + ")";
            CancellationException exception = new CancellationException(cause);
            // Once the cause is set to null, initCause cannot be called on this exception again.
            exception.initCause(null);
            ((Ca.o0_2) this.second).n(exception);
         }

         return Unit.a;
      }
      }
   }

   /**
    * General constructor. kind picks the branch, and each branch casts first, second and third to
    * its own types.
    */
   public NavHostBuilder(Object first, Object second, Object third, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }
}
