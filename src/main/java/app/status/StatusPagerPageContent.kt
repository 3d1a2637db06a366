/*
 * Renders one pager page as an image of the user's profile card. invoke picks a source bitmap
 * (loaded from the post's downloaded file, or the bundled default drawable) and passes it with the
 * user to renderProfileCard. renderProfileCard uses the preset layout at the page index. Both
 * bitmaps are remembered, so they are rebuilt only when their keys change.
 */
package app.status

import com.dalriza.sanatan.R
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import app.audio.DownloadEntry
import app.screen.UserScreen
import com.dalriza.sanatan.data.BusinessDetail
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.SimpleDfile
import com.dalriza.sanatan.data.User

/** Pager page that renders the user's profile card for the page's layout as an image. */
class StatusPagerPageContent(
    private val screenState: UserScreen,
    private val post: Post?,
    private val dfile: SimpleDfile?,
    private val transform: Pair<Dp, Dp>,
    private val context: Context
) {

    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        val screen: UserScreen = screenState
        val user = screen.userContext.user
        // Keyed on post and dfile; the default drawable is used unless both are non-null.
        val bitmap = remember(post, dfile) {
            if ((post != null) && (dfile != null)) {
                DownloadEntry(post, dfile).loadBitmap(context)
            } else {
                BitmapFactory.decodeResource(
                    context.getResources(),
                    R.drawable.status_default
                )
            }
        }
        // Keyed on user and bitmap only; page is not a key.
        val imageBitmap = remember(user, bitmap) {
            // Indexing presets with a page outside its range throws.
            renderProfileCard(user, bitmap, FrameRenderer.presets[page].second)
        }

        // Width comes from transform.first, and FillWidth scales the height to keep the aspect
        // ratio.
        Image(
            imageBitmap.asImageBitmap(),
            "",
            Modifier.width(transform.first),
            contentScale = ContentScale.FillWidth,
        )
    }

}

/** The user's card for one frame style: name, business line and description beside the photo. */
fun renderProfileCard(user: User, bitmap: Bitmap?, layout: FrameParameter): Bitmap {
    val detail: BusinessDetail? = user.bdetail
    val name = user.name
    // No detail gives an empty line; an empty phone gives the name alone; otherwise both are
    // joined, e.g. "A | 12".
    val temp = if (detail != null && detail.phone.isEmpty()) {
        detail.name
    } else {
        if (detail != null)
            detail.name + " | " + detail.phone
        else ""
    }
    // A missing description becomes empty, so FrameArgument always gets text.
    var desc = detail?.desc
    if (desc == null) {
        desc = ""
    }
    val card = FrameArgument(name, temp, desc, bitmap)
    return FrameRenderer(layout, card).render()
}
