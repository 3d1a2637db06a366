/*
 * Renders a share sheet from the "share_page" post for a language. When that post has a share
 * extra, it shows the extra's title and a grid with one cell per listed app, and each app's name
 * is looked up in ShareTarget.byName. Every cell uses the same result launcher, which calls clear
 * once the started activity returns. Three bottom-sheet type values for the share variants are
 * declared here as well.
 */
package app.share

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.repo.PostRepo
import app.screen.BottomSheetComponentType
import app.audio.playback.ColorPalette.MaterialColors
import app.ui.components.TitledPainter
import app.ui.components.StyledText
import app.ui.components.TextStyle
import com.dalriza.sanatan.data.ShareApp

@Composable
fun SharePostButton(
    lang: String,
    text: String,
    imageUri: Uri? = null,
    showTitle: Boolean = false,
    onShare: () -> Unit,
    clear: () -> Unit,
) {
    // remember has no keys, so the LiveData is fetched once and a later change of lang does not
    // refetch it.
    val shareAppsPost = remember { PostRepo.getPostLiveData(lang, "share_page") }
    // The state starts as null, so nothing is drawn until the LiveData delivers a post.
    val post by shareAppsPost.observeAsState(null)
    // The extra is recomputed only when the post object changes.
    val extra = remember(post) { post?.shareExtra() }
    if (extra != null) {
        // The result is ignored, and clear runs on any return, including a cancelled share.
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            clear()
        }
        // showTitle only switches the color of the title and the entries between white and black.
        val color = if (showTitle) MaterialColors.white else MaterialColors.black

        Column(modifier = Modifier.padding(16.dp)) {
            StyledText(
                extra.title,
                TextStyle.LabelLargeD,
                color = color
            )

            // Grid with as many 84dp cells per row as fit
            LazyVerticalGrid(
                columns = GridCells.Adaptive(84.dp),
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(24.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                val shareApps = extra.app
                // The count includes apps with no matching ShareTarget, and those entries draw
                // nothing, so their grid cells stay empty.
                items(shareApps.size) { index ->
                    val shareApp = shareApps[index]
                    // An unknown name gives null here.
                    val shareTarget = ShareTarget.byName[shareApp.name]
                    // The fixed hashtag is appended after three newlines, so "Hi" becomes
                    // "Hi\n\n\n" followed by the tag.
                    ShareAppEntry(
                        shareApp,
                        shareTarget,
                        text + "\n\n\n#SanatanApp",
                        imageUri,
                        launcher,
                        onShare,
                        color
                    )
                }
            }
            Spacer(Modifier.height(32.dp))
        }
    }
}

/**
 * Each value is built from its own distinct string name.
 */
val shareInterface = BottomSheetComponentType("ShareInterface")
val reelsShareInterface = BottomSheetComponentType("ReelsShareInterface")
val gyanShareInterface = BottomSheetComponentType("GyanShareInterface")

@Composable
fun ShareAppEntry(
    shareApp: ShareApp,
    shareTarget: ShareTarget?,
    text: String,
    imageUri: Uri?,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    onShare: () -> Unit,
    color: Color
) {
    // The context is read during composition because composition locals cannot be reached from a
    // click callback.
    val context = LocalContext.current

    // With no ShareTarget, nothing is emitted for this app.
    shareTarget?.let {
        // ACTION_SEND to the target's package (the chooser for OTHERS), then onShare and the
        // CUSTOM_SHARE event.
        TitledPainter(
            painterResource(id = shareTarget.iconRes),
            shareApp.display_name,
            color,
            ShareIntentAction(shareTarget, text, imageUri, context, launcher, onShare, shareApp)
        )
    }
}
