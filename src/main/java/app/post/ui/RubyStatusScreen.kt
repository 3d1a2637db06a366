/*
 * Builds the Ruby status page: a UserScreen that holds the page's mutable state and registers its
 * sheets, overlays, main dialog and top bar, with composables that draw them. Content resolves the
 * page extras from the user's ruby_status_page post and remembers one screen. The dialog draws the
 * points row and the status list, and its LaunchedEffect sets loading, which reloads scores and
 * the user on IO. A new photo comes from the camera overlay, or from the gallery through the crop
 * overlay, and both paths feed imageListener. A template's create button either requests an AI
 * status or opens the buy sheet.
 */
package app.post.ui

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.aistatus.requestAiStatus
import app.audio.DfileView
import app.audio.ViewerContext
import app.audio.playback.ColorPalette
import app.camera.CameraComponent
import app.camera.CropOverlay
import app.camera.TAG
import app.dfile.UploadKind
import app.payment.RubyBuyBottomSheet
import app.payment.RubyBuyComponents
import app.payment.buyBottomSheet
import app.repo.PostRepo
import app.repo.UserRepository
import app.screen.BottomSheetComponentType
import app.screen.BottomSheetSpec
import app.screen.ComponentSlot
import app.screen.DialogSpec
import app.screen.OverlayComponentType
import app.screen.OverlaySpec
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.UserScreen
import app.screen.ScreenContent
import app.screen.rememberScreenState
import app.share.ImageButton
import app.share.ImagePickerSection
import app.ui.components.AnimatedPrimaryButton
import app.ui.components.BackButton
import app.ui.components.ButtonConf
import app.ui.components.ChipButton
import app.ui.components.CompactChipButton
import app.ui.components.IconActionItem
import app.ui.components.StyledText
import app.ui.components.TextStyle
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.Post
import app.upload.PostUploader
import com.dalriza.sanatan.data.RubyStatusPageExtra
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * context is only a constructor parameter; imageListener captures it for the upload.
 */
class RubyStatusScreen(
    state: ScreenState,
    userContext: UserContext,
    context: Context,
    val pageExtra: RubyStatusPageExtra
) : UserScreen(state, userContext) {
    val sewState = mutableStateOf("sew")

    // Uploads the picked images as the user's status photo and selects the first created post
    val imageListener: suspend (List<Uri>) -> Unit = { images ->
        val user = this.userContext.user
        val posts = PostUploader.upload(
            user._id,
            user.lang,
            context,
            images,
            UploadKind.RUBY_STATUS_PROFILE,
            System.currentTimeMillis()
        )
        if (posts.isNotEmpty()) {
            // This lambda reads selectedPostId, which is declared further down, only when it is
            // invoked, so it works once construction is done. Only the first post of an upload is
            // selected. When the upload returns no posts, the selection and the profile picture
            // are left alone, but the overlays still close.
            selectedPostId.value = posts[0]._id
            // The AI status is made from the user's photo, so the upload becomes it.
            UserRepository.instance.updateProfilePicture(posts[0]._id)
        }
        removeOverlay(CameraComponent.CAMERA_OVERLAY_TAB)
        removeOverlay(AI_PROFILE_CREATE)
        setNavigationState(BottomSheetComponentType.NONE)
    }
    /**
     * Written by the gallery pick in CreateProfilePicture and read by the crop overlay. It is null
     * until a pick happens, and also after a pick that returned no uri.
     */
    val imageUri = mutableStateOf<Uri?>(null)
    /**
     * Id of the first post from the latest upload; empty until an upload returns a post.
     */
    val selectedPostId = mutableStateOf("")
    val textState = mutableStateOf("")
    /**
     * A plain var, not Compose state: the share button in RubyStatusList writes it just before
     * opening the share sheet, so setting it triggers no recomposition.
     */
    var postId = ""
    /**
     * Set true through setLoading and cleared by reload's coroutine once both of its calls return.
     */
    val loading = mutableStateOf(false)

    /** Turning loading on reloads the user's AI statuses and points. */
    fun setLoading(value: Boolean) {
        loading.value = value
        // setLoading(false) only clears the flag; a reload that is already running continues and
        // clears the flag again when it ends.
        if (value) reload()
    }

    /** After a paid Ruby purchase: the buy sheet and overlay close. */
    fun getOption(ref: String) = closeBuy()

    /** The buy sheet closed without paying. */
    fun buy() = closeBuy()

    /**
     * Resets navigation to NONE and removes the buy overlay, so neither form of the buy UI stays
     * open.
     */
    private fun closeBuy() {
        setNavigationState(BottomSheetComponentType.NONE)
        removeOverlay(RubyBuyComponents.overlayTag)
    }

    /** Syncs the user's AI statuses from the backend and refreshes the user (punya points). */
    fun reload() {
        // Each call starts its own coroutine on a new IO scope that is not tied to the screen, so
        // overlapping calls run side by side.
        CoroutineScope(Dispatchers.IO).launch {
            // Scores sync first, then the user refreshes. loading is cleared only after both
            // return; if either call throws, the coroutine ends with loading still set.
            PostRepo.syncUserScores(getUserId().toString())
            UserRepository.instance.refreshUser()
            loading.value = false
        }
    }

    companion object {
        /**
         * Sheet keys: getFooterLinks registers content under each key, and callers pass a key to
         * setNavigationState to show that sheet.
         */
        val RUBY_SHARE_INTERFACE = BottomSheetComponentType("RUBY_SHARE_INTERFACE")
        /**
         * Overlay key for the photo picker: the change-profile chip adds it, and create_again and
         * imageListener remove it.
         */
        val AI_PROFILE_CREATE = OverlayComponentType("AI_PROFILE_CREATE")
        val HISTORY_BOTTOM_SHEET = BottomSheetComponentType("HISTORY_BOTTOM_SHEET")

        @Composable
        fun Content(userContext: UserContext) {
            val state = rememberScreenState("RubyStatusScreen")
            val context = LocalContext.current
            val user = userContext.user
            // Nothing is drawn unless the user's ruby_status_page post resolves and yields page
            // extras. The screen is remembered per context and user, so a new user builds a fresh
            // screen with fresh state, while new extras under the same keys keep the old screen.
            PostRepo.UserPostResolver.resolveUserPost(user, "ruby_status_page")?.rubyStatusPageExtra()?.let { pageExtra ->
                val screen = remember(context, user) { RubyStatusScreen(state, userContext, context, pageExtra) }
                screen.Content()
            }
        }
    }

    /**
     * Inside each slot lambda, this is the slot's receiver, so the screen is named as
     * this@RubyStatusScreen and the receiver is passed on to the sheet.
     */
    override fun getFooterLinks() = listOf(
        ComponentSlot(RUBY_SHARE_INTERFACE) { SharePostSheet(this@RubyStatusScreen)(this) },
        ComponentSlot(RubyBuyComponents.bottomSheetTag) { RubyBuyBottomSheet(this@RubyStatusScreen).Content(this) },
        ComponentSlot(HISTORY_BOTTOM_SHEET) { MyPostsSheet(this@RubyStatusScreen)(this) }
    )

    override fun getBottomItems() = listOf(
        DialogSpec {
            MainContent()
            // The block is not a key, so a new continuation object on each recomposition restarts
            // nothing. The effect reruns only when userContext.user changes, and each run sets
            // loading and so triggers a reload.
            LaunchedEffect(userContext.user, MainComponentsContinuation(this@RubyStatusScreen))
        }
    )

    /**
     * Adds four overlays after the inherited ones. The camera and crop overlays both deliver to
     * imageListener, so either path ends in the same upload.
     */
    override fun getSideItems(): List<OverlaySpec> {
        // The crop overlay reads the picked image when it is drawn
        return super.getSideItems() + listOf(
            CameraComponent.create(imageListener),
            OverlaySpec(TAG) { CropOverlay(this, imageUri.value, imageListener) },
            OverlaySpec(RubyBuyComponents.overlayTag) { buyBottomSheet() },
            OverlaySpec(AI_PROFILE_CREATE) { OverlayContent(this)(it) }
        )
    }

    override fun getNavItems() = listOf(
        BottomSheetSpec { TopBarContent() }
    )
}

/** Title row: back, the page title and the history of the user's photos. */
@Composable
fun RubyStatusScreen.TopBarContent() {
    // The status icon opens the history sheet, which getFooterLinks binds to MyPostsSheet.
    ScreenContent(
        title = pageExtra.title,
        icon = BackButton { goBack() },
        icons = listOf(IconActionItem(R.drawable.status) { setNavigationState(RubyStatusScreen.HISTORY_BOTTOM_SHEET) }),
    )
}

/**
 * Drawn by the dialog that getBottomItems supplies.
 */
@Composable
fun RubyStatusScreen.MainContent() {
    RubyStatus(this)
}

/** The points the user has, the photo change, then the templates and the user's AI statuses. */
@Composable
fun RubyStatus(screen: RubyStatusScreen) {
    Column(Modifier.fillMaxSize()) {
        PunyaPointsRow(screen)
        // weight(1f) gives the list all the height left under the points row, so the list scrolls
        // while the row stays in place.
        Box(Modifier.weight(1f)) { PostsSection(screen) }
    }
}

@Composable
fun PunyaPointsRow(screen: RubyStatusScreen) {
    val extra = screen.pageExtra
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(painterResource(R.drawable.punya), null, Modifier.size(24.dp))
        Spacer(Modifier.width(8.dp))
        // Reads punya_points from the current user; for example, 25 points shows 25, a space, then
        // credit_count_text.
        StyledText("${screen.userContext.user.punya_points} ${extra.credit_count_text}", TextStyle.LabelLargeD)
        // The flexible spacer pushes the chip to the right end of the row.
        Spacer(Modifier.weight(1f))
        // Opens the AI_PROFILE_CREATE overlay registered in getSideItems.
        CompactChipButton(extra.change_profile) { screen.addOverlay(RubyStatusScreen.AI_PROFILE_CREATE) }
    }
}

/** The status templates (mtype 15002) and the AI statuses made for the user (mtype 15001). */
@Composable
fun PostsSection(screen: RubyStatusScreen) {
    val user = screen.userContext.user
    // Remembered per language, so the template query is rebuilt only when user.lang changes.
    val templatesLive = remember(user.lang) { PostRepo.getPostsByLang(user.lang, 15002) }
    // Keyed on the whole user, so any user value unequal to the last one rebuilds this query. The
    // user's id goes in as a one-item string list.
    val aiLive = remember(user) { PostRepo.getFilteredPostsLiveData(15001, user.lang, listOf(user._id.toString())) }
    // Both lists start empty until their live data emits.
    val templates by templatesLive.observeAsState(emptyList())
    val aiPosts by aiLive.observeAsState(emptyList())
    // Templates are unwrapped to their post and passed as posts; AI statuses are sorted newest
    // first and passed as sourcePosts.
    RubyStatusList(screen, templates.map { it.post }, aiPosts.sortedWith(NewestFirstComparator()))
}

/** The user's AI statuses first, each with its share button, then one row per template. */
@Composable
fun RubyStatusList(screen: RubyStatusScreen, posts: List<Post>, sourcePosts: List<Post>) {
    val listState = rememberLazyListState()
    // AI statuses fill the first sourcePosts.size slots, so this gives the index of the template
    // at the top. With 3 AI statuses, first visible item 5 gives 2, the third template, and item 1
    // gives -2. The value is rebuilt when the number of AI statuses changes.
    val selectedIndex = remember(sourcePosts.size) { derivedStateOf<Int?> { listState.firstVisibleItemIndex - sourcePosts.size } }
    // Screen height in dp, passed to every template row.
    val itemSize = LocalConfiguration.current.screenHeightDp.toFloat()
    LazyColumn(state = listState, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        items(sourcePosts.size) { index ->
            val post = sourcePosts[index]
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                // 0.5625 is 9/16, so each box is nine wide to sixteen tall. Only index 0, the
                // newest status after sorting, is passed true as isOwnUser.
                Box(Modifier.fillMaxWidth().aspectRatio(0.5625f)) { PlayableUserStatus(screen, post, index == 0, null) }
                ChipButton(screen.pageExtra.share, conf = ButtonConf.Primary) {
                    // The share sheet receives only the screen, so the chosen post travels through
                    // postId, which is written before the sheet opens.
                    screen.postId = post._id
                    screen.setNavigationState(RubyStatusScreen.RUBY_SHARE_INTERFACE)
                }
            }
        }
        // Each template row gets both full lists, the shared selectedIndex and the screen height,
        // and is called with its index in posts.
        items(posts.size) { index -> PostItemContent(itemSize, selectedIndex, screen, posts, sourcePosts)(this, index) }
    }
}

/** Draws one status post, playing while it is the current one. */
@Composable
fun PlayableUserStatus(screen: RubyStatusScreen, post: Post, isOwnUser: Boolean, currentPost: Post?) {
    Box(Modifier.fillMaxSize()) {
        DfileView(ViewerContext.rememberViewerContext(post, isOwnUser))
    }
}

/**
 * A template with its create button. A Ruby user with at least 10 punya points asks for the AI
 * status; everyone else gets the Ruby buy sheet.
 */
@Composable
fun PostStatus(model: RubyStatusScreen, post: Post, isCurrent: Boolean) {
    // Local to each PostStatus, so each template's button shows its own loading state, which
    // resets if the button leaves composition.
    val loading = remember { mutableStateOf(false) }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        PlayableUserStatus(model, post, isCurrent, null)
        ChipButton(model.pageExtra.create_with_your_photo, Modifier.padding(16.dp), loading = loading.value, conf = ButtonConf.Primary) {
            val user = model.userContext.user
            // Both checks must hold: a Ruby user with 9 points, or a non-Ruby user with 50 points,
            // gets the buy sheet instead.
            if (user.isRuby() && user.punya_points >= 10L) {
                // Stays set until requestAiStatus invokes the callback.
                loading.value = true
                requestAiStatus(model, post._id) { loading.value = false }
            } else {
                model.setNavigationState(RubyBuyComponents.bottomSheetTag)
            }
        }
    }
}

@Composable
fun AiWaitStatus(model: RubyStatusScreen) {
    // Centred waiting view: the animated button above the page's waiting title and subtitle.
    Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
        AnimatedPrimaryButton()
        StyledText(model.pageExtra.waiting_title, TextStyle.TitleSmallB)
        StyledText(model.pageExtra.waiting_subtitle, TextStyle.BodyMediumC)
    }
}

/** Picks the user's photo: the camera, or the gallery followed by the cropper. */
@Composable
fun CreateProfilePicture(model: RubyStatusScreen) {
    val extra = model.pageExtra
    Column(Modifier.fillMaxSize().padding(16.dp), Arrangement.Center, Alignment.CenterHorizontally) {
        StyledText(extra.add_picture, TextStyle.TitleMediumB, color = ColorPalette.MaterialColors.white)
        Spacer(Modifier.height(32.dp))
        Row(Modifier.fillMaxWidth(), Arrangement.SpaceEvenly, Alignment.CenterVertically) {
            // On the camera path, the result reaches imageListener through the
            // CameraComponent.create overlay in getSideItems.
            ImageButton(extra.camera) { model.addOverlay(CameraComponent.CAMERA_OVERLAY_TAB) }
            ImagePickerSection(extra.gallery) { uris ->
                model.imageUri.value = uris.firstOrNull()
                // Only the first picked uri is kept, and an empty pick stores null yet still opens
                // the crop overlay. The uri is stored first so it is in place before TAG's overlay
                // draws.
                model.addOverlay(TAG)
            }
        }
        Spacer(Modifier.height(32.dp))
        // Closes the picker overlay without changing the photo.
        ChipButton(extra.create_again, conf = ButtonConf.Outlined) { model.removeOverlay(RubyStatusScreen.AI_PROFILE_CREATE) }
    }
}

/** Rows of the history sheet: the user's photos, one per row. */
class MyPostsListContent(
    private val posts: State<List<Post>>,
    private val selectedIndex: State<Int>,
    private val model: RubyStatusScreen,
) : (LazyListScope) -> Unit {
    /**
     * posts.value is read when the list content is built, giving one row per post at that moment.
     * Each row gets the State objects themselves, not their current values.
     */
    override fun invoke(scope: LazyListScope) {
        scope.items(posts.value.size) { index -> PostGridItem(selectedIndex, model, posts)(this, index) }
    }
}
