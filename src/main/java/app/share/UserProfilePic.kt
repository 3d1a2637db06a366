/*
 * Shows a user's profile picture in several layouts, most of them observing the post named by the
 * user's dfile_id through PostRepo. Until the observed data emits, the post is Post.DUMMY_POST.
 * Once it is null, an effect asks PostRepo to load it. Without a post, the simple and camera
 * variants show InitialAvatar for the user's name, and the full variant shows nothing.
 */
package app.share

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.DpSize
import app.audio.ClickableDfile
import app.audio.DfileView
import app.audio.ViewerContext
import app.audio.playback.clickable
import app.profile.EditButton
import app.profile.InitialAvatar
import app.repo.PostRepo
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.User

@Composable
fun ProfilePicFull(user: User, onClick: () -> Unit) {
    // Keyed on dfile_id, so the same LiveData is reused across recompositions; a null id is looked
    // up as the empty string.
    val livePost   = remember(user.dfile_id) { PostRepo.getPostById(user.dfile_id ?: "") }
    val post       by livePost.observeAsState(Post.DUMMY_POST)
    BoxWithConstraints(Modifier.fillMaxSize()) {
        post?.let { current ->
            val aspect = remember(current) { current.dfile?.getAspect() ?: 1.0 }
            DpSize(maxWidth, maxWidth / aspect.toFloat()).let {
                val v = ViewerContext.rememberViewerContext(current, false)
                ClickableDfile(v, it, onClick)
            }
        }
    }
    // Reruns whenever the observed post changes, but only loads when it is null and the id is
    // non-empty, so a missing or empty id never triggers a load.
    LaunchedEffect(post) { if (post == null) { user.dfile_id?.takeIf { it.isNotEmpty() }?.let { PostRepo.loadUserPost(it) } } }
}

@Composable
fun ProfilePicBitmap(user: User, bitmap: Bitmap?) =
    Box(Modifier.fillMaxSize(), Alignment.Center) {
        // A null bitmap falls back to InitialAvatar; the image carries an empty content
        // description.
        bitmap?.let { it.asImageBitmap() }?.let { Image(it, "") } ?: InitialAvatar(user.name)
    }

@Composable
fun ProfilePicSimple(user: User) {
    val livePost   = remember(user.dfile_id) { PostRepo.getPostById(user.dfile_id ?: "") }
    val post       by livePost.observeAsState(Post.DUMMY_POST)
    Box(Modifier.fillMaxSize(), Alignment.Center) {
        post?.let { DfileView(ViewerContext.rememberInlineViewerContext(it)) } ?: InitialAvatar(user.name)
    }
    LaunchedEffect(post) { if (post == null) { user.dfile_id?.takeIf { it.isNotEmpty() }?.let { PostRepo.loadUserPost(it) } } }
}

@Composable
fun ProfilePicWithCamera(user: User, onCameraClick: () -> Unit) {
    val livePost   = remember(user.dfile_id) { PostRepo.getPostById(user.dfile_id ?: "") }
    val post       by livePost.observeAsState(Post.DUMMY_POST)
    // Both the whole area and the bottom-centred EditButton call onCameraClick, and the picture
    // beneath is clipped to a circle.
    Box(Modifier.clickable { onCameraClick() }, Alignment.BottomCenter) {
        Box(Modifier.fillMaxSize().clip(CircleShape), Alignment.Center) {
            post?.let { DfileView(ViewerContext.rememberInlineViewerContext(it)) } ?: InitialAvatar(user.name)
        }
        EditButton(onCameraClick)
    }
    LaunchedEffect(post) { if (post == null) { user.dfile_id?.takeIf { it.isNotEmpty() }?.let { PostRepo.loadUserPost(it) } } }
}
