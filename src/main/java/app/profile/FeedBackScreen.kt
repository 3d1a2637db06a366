/*
 * Builds the feedback screen once its page data has loaded. showScreen reads the "feedback_page"
 * post for the user's language from PostRepo as LiveData. When that post yields a FeedBackExtra,
 * it creates one remembered FeedBackScreen and renders it. The instance fills the UserScreen frame
 * with two bottom-sheet slots, one main component, a video overlay added to the inherited side
 * items, and a top bar. Its MutableState fields are shared with the rendering functions that
 * receive the instance, and loadTickets fills tickets from the support API.
 */
package app.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.repo.PostRepo
import app.screen.BottomSheetComponentType
import app.screen.ComponentSlot
import app.screen.MainComponent
import app.screen.OverlayComponentType
import app.screen.OverlaySpec
import app.screen.ScreenState
import app.screen.TopBarComponent
import app.screen.UserContext
import app.screen.UserScreen
import app.screen.rememberScreenState
import app.ui.components.BackButton
import app.ui.components.ContextIcon
import app.ui.components.StyledText
import app.ui.components.TextStyle
import app.audio.playback.ColorPalette
import app.audio.playback.clickable
import com.dalriza.sanatan.data.SupportTicket
import network.service.ApiResponse
import network.service.SanatanApi
import com.dalriza.sanatan.data.FeedBackExtra
import com.dalriza.sanatan.data.Post

class FeedBackScreen(
    state: ScreenState,
    userContext: UserContext,
    val extra: FeedBackExtra
) : UserScreen(state, userContext) {

    companion object FeedBackScreenHost {

        /**
         * Slot keys, matched by their string ids, that tie each rendered component below to its
         * overlay or bottom-sheet position.
         */
        val videoOverlayKey = OverlayComponentType("VIDEO_OVERLAY")
        val supportDefaultsKey = BottomSheetComponentType("SUPPORT_DEFAULTS")
        val feedbackBottomKey = BottomSheetComponentType("FEEDBACK_BOTTOM")

        @Composable
        fun showScreen(
            userContext: UserContext
        ) {

            val state = rememberScreenState("FeedBackScreen")
            // Because remember has no key, the LiveData is fetched once per composition of
            // showScreen and is not re-requested if user.lang later changes.
            val postData = remember { PostRepo.getPostLiveData(userContext.user.lang, "feedback_page") }
            // observeAsState starts at null and recomposes on each value the LiveData emits.
            val post: Post? = postData.observeAsState(null).value

            // Nothing is shown until the feedback page data has loaded
            val extra = post?.feedBackExtra() ?: return

            // This remember has no key, so the screen keeps the extra from the first loaded post,
            // and later emissions do not rebuild it.
            remember { FeedBackScreen(state, userContext, extra) }.Content()


        }
    }

    val selectedPost: MutableState<Post?> = mutableStateOf<Post?>(null)
    /**
     * Starts true and is flipped by tapping the about label in the top bar.
     */
    val isVisible: MutableState<Boolean> = mutableStateOf(true)
    /**
     * False while a ticket is being sent, so the form's send button stays off until it returns.
     */
    val canSubmit: MutableState<Boolean> = mutableStateOf(true)
    /**
     * The user's support tickets, newest first; empty until loadTickets has read them.
     */
    val tickets: MutableState<List<SupportTicket>> = mutableStateOf(emptyList())

    /**
     * Reads the user's tickets from support/list; a failed request leaves the list as it was.
     */
    suspend fun loadTickets() {
        ApiResponse<List<SupportTicket>>().parse(SanatanApi.appService.getSupportTickets()).data?.let {
            tickets.value = it
        }
    }

    /**
     * Each slot lambda passes this screen instance to its renderer, so the forms read and write
     * the state fields above.
     */
    override fun getFooterLinks(): List<ComponentSlot> = listOf(
        ComponentSlot(feedbackBottomKey) {
            renderFeedbackForm(this@FeedBackScreen)
        },

        ComponentSlot(supportDefaultsKey) {
            // BottomSheetContent2 returns a function, which is then invoked with the slot's
            // receiver scope.
            BottomSheetContent2(this@FeedBackScreen)(this)
        }

    )


    override fun getBottomItems(): List<MainComponent> { return listOf(
        MainComponent {
            MainScreenContent(this@FeedBackScreen)(this)
        }
    ) }


    /**
     * Adds the overlay to the inherited side items instead of replacing them.
     */
    override fun getSideItems(): List<OverlaySpec> = super.getSideItems() + listOf(
        OverlaySpec(videoOverlayKey) { item ->
            OverlayContent(this@FeedBackScreen)(item)
        }
    )



    override fun getNavItems(): List<TopBarComponent> = listOf(
        TopBarComponent {
            Row(Modifier.fillMaxWidth().height(64.dp)) {

                ContextIcon(BackButton { goBack() })

                // The weighted empty Box takes all free width, which pushes the about label to the
                // end of the bar.
                Box(Modifier.weight(1f))
                // fillMaxHeight makes the tap target span the bar's full 64 dp height, not just
                // the text.
                Box(
                    Modifier
                        .fillMaxHeight()
                        .clickable { isVisible.value = !isVisible.value },
                    contentAlignment = Alignment.Center
                ) {
                    StyledText(
                        extra.about_app,
                        TextStyle.LabelLargeD,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = ColorPalette.SaffronColors.saffronDark
                    )
                }
            }
        }
    )
}
