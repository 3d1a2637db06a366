/*
 * Composes the status viewer's body and bottom bar for StatusProfileEditScreen, sharing the loaded
 * post through the screen's shownPost state. ProfileContent observes the post by refId and copies
 * each value into shownPost; ProfileBottom reads that state and draws the share button only once a
 * non-null post has arrived.
 */
package app.status

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.repo.PostRepo
import app.ui.components.ButtonConf
import app.ui.components.ChipButton
import com.dalriza.sanatan.data.Post

/** The viewer's body: the status with the user's card, one frame style per page. */
@Composable
fun ProfileContent(screen: StatusProfileEditScreen) {
    // The LiveData is fetched again only when refId changes.
    val liveData = remember(screen.refId) { PostRepo.getPostById(screen.refId) }
    val post: Post? by liveData.observeAsState()
    // Every new value is copied, null included, so the bottom bar hides again if the post goes
    // away.
    LaunchedEffect(post) { screen.shownPost.value = post }
    // A local flag that starts false on each entry; StatusContent gets it to read and write.
    val isLoading = remember { mutableStateOf(false) }
    StatusContent(
        pagerState = screen.pagerState,
        statusHolder = screen,
        post = post,
        isPreview = true,
        caption = null,
        isLoading = isLoading,
    )
}

/** The viewer's bottom bar: the share button, shown once the status has loaded. */
@Composable
fun ProfileBottom(screen: StatusProfileEditScreen) {
    val post = screen.shownPost.value ?: return
    Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        // The share button hands the shown post to screen.select.
        ChipButton(screen.statusPageExtra.share_button_text, conf = ButtonConf.Primary) { screen.select(post) }
    }
}
