/*
 * Keeps Compose-observable playback state for a media3 MediaController and drives that controller.
 * The controller arrives through playerProvider, so setPlaylist and setCountPlay suspend until it
 * is ready, while pause swallows the failure of an early call and play and playNext throw.
 * setPlaylist looks up cover posts, builds MediaItems and hands them to the controller on the main
 * thread. PlayerEventListener and SetupControllerCoroutine write index, position, duration,
 * currentId and the flags back as the controller reports changes.
 */
package app.mantra

import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand
import app.repo.PostRepo
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.User
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MusicBasePlayer {

    /**
     * Completed elsewhere once the controller connects; setPlaylist and setCountPlay suspend on it,
     * while the other methods call getCompleted, which throws until then.
     */
    val playerProvider = CompletableDeferred<MediaController>()
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Read together with index by currentPostId, and replaced as a whole by setPlaylist.
     */
    val playlist = mutableStateOf<List<Post>>(emptyList())
    val index = mutableIntStateOf(0)

    /**
     * Refreshed every 500 ms by SetupControllerCoroutine, and set to 0 by PlayerEventListener on
     * each item change.
     */
    val position = mutableLongStateOf(0L)
    val duration = mutableLongStateOf(0L)

    /**
     * Keyed by the _id of each cover post the repo returns, plus an empty-string key when the
     * fallback cover is found; each setPlaylist call replaces the whole map.
     */
    var mediaMap: Map<String, Post> = emptyMap()

    val playWhenReady = mutableStateOf(false)
    val bufferingState = mutableStateOf(false)
    val endedState = mutableStateOf(false)
    /**
     * Set by PlayerEventListener to the current item's mediaId, and read by setPlaylist to decide
     * where playback resumes.
     */
    val currentId = mutableStateOf("")

    val currentPostId: String
        get() = try {
            // An empty playlist or an index past its end throws, and the catch turns that into an
            // empty id; for example, an empty list with index 0 gives "".
            playlist.value[index.intValue]._id
        } catch (_: Exception) {
            ""
        }

    val isBuffering: Boolean
        get() = bufferingState.value

    /**
     * Catching every exception makes this a no-op while playerProvider is still incomplete.
     */
    fun pause() = try {
        playerProvider.getCompleted().pause()
    } catch (_: Exception) {
    }

    /**
     * Unlike pause, this throws when no controller is connected yet.
     */
    fun play() =
        playerProvider.getCompleted().play()

    /**
     * Moves to the next item, wrapping around to the first; an empty timeline is skipped.
     */
    fun playNext() {
        val controller = playerProvider.getCompleted()
        val count = controller.currentTimeline.windowCount
        // With 3 windows and the current index at 2, (2 + 1) % 3 = 0 seeks to the first item.
        if (count != 0) controller.seekToDefaultPosition((controller.currentMediaItemIndex + 1) % count)
    }

    fun setCountPlay(count: Int) {
        // This launches on a fresh main-thread scope, so the call returns at once and the command
        // is sent only after the controller connects.
        CoroutineScope(Dispatchers.Main).launch {
            val controller = playerProvider.await()
            val bundle = Bundle().apply { putInt("COUNT", count) }
            controller.sendCustomCommand(
                SessionCommand("SET_COUNT", bundle),
                bundle
            )
        }
    }


    suspend fun setPlaylist(
        posts: List<Post>,
        user: User,
        mediaId: String,
        fb: String = "",
        resumePosition: Long = 0L
    ) {

        // This flag is cleared before the await, so observers stop seeing the ended state even
        // while the connection is pending.
        endedState.value = false

        val controller = playerProvider.await()

        // -------- Find index --------
        val startIndex = posts.indexOfFirst { it._id == mediaId }
            .takeIf { it >= 0 } ?: 0

        // -------- Build media map (COVER → POST) --------
        mediaMap = run {
            val covers = posts.map { it.musicExtra()?.cover ?: fb }
            val postsByCover = PostRepo.queryPostsInBatches(ArrayList(covers))
                .associateBy { it._id }
                .toMutableMap()

            if (fb != "" && postsByCover.containsKey(fb)) {
                // This lets a post whose cover field is an empty string resolve to the fallback
                // cover post.
                postsByCover[""] = postsByCover[fb]!!
            }

            postsByCover

        }

        // The playlist and index are published before the media items are built, so observers see
        // the new list before the controller switches.
        playlist.value = posts
        index.intValue = startIndex

        // -------- Map posts → MediaItem --------
        val mapSafe = mediaMap

        val newMediaItems = posts.map { post ->

            val singerName = post.musicExtra()
                ?.singerName(user)
                ?.takeIf { it.isNotEmpty() }
                ?: "Sanatan App"

            val coverId = post.musicExtra()
                ?.cover ?: fb

            val coverPost = mapSafe[coverId]

            // A missing cover post or URL gives an empty string, which skips setArtworkUri below.
            val artworkUrl = coverPost?.dfile?.url ?: ""

            // The loop count defaults to 1 and is carried in the totalTrackCount metadata field.
            val loopCount =
                post.mantraExtra()?.loopcount
                    ?: 1

            MediaItem.Builder()
                .setMediaId(post._id)
                .setUri(Uri.parse(post.dfile?.url ?: ""))
                .setMediaMetadata(
                    MediaMetadata.Builder()
                        .setTitle(post.dname())
                        .setArtist(singerName)
                        .apply {
                            if (artworkUrl.isNotEmpty()) setArtworkUri(Uri.parse(artworkUrl))
                        }
                        .setTotalTrackCount(loopCount)
                        .build()
                )
                .build()
        }

        // -------- Resume logic --------
        val finalPos =
            if (currentId.value == posts[startIndex]._id)
                // If the start item is already current, playback keeps its polled position; for
                // example, with currentId "a", start item "a" and position 42000, it resumes at
                // 42000 and ignores resumePosition.
                position.longValue
            else
                resumePosition

        // -------- Apply in MAIN thread --------
        withContext(Dispatchers.Main) {
            // These controller calls run on the main thread, because MediaController must be
            // called from its application thread.
            controller.setMediaItems(newMediaItems, startIndex, finalPos)

            controller.prepare()
            controller.play()
        }
    }

}
