/*
 * Fetches and parses the post and writes it into the Compose state only when the data is non-null.
 * A thrown exception leads to one identical second attempt, and a second failure is only logged
 * under the RASHIFAL tag.
 */
package app.astro.rashi

import android.util.Log
import androidx.compose.runtime.MutableState
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.Rashi
import network.service.ApiResponse
import network.service.SanatanApi

internal suspend fun fetchRashiRequest(
    postId: String,
    rashi: Rashi,
    state: MutableState<Post?>
) {
    try {
        val response = ApiResponse<Post>()
        val post = response.parse(SanatanApi.appService.getOnlinePost(postId)).data
        // Null data throws nothing, so it triggers no retry and leaves the state as it was, which
        // for a first fetch keeps the screen on its loading view.
        if (post != null) {
            state.value = post
        }
    } catch (e: Exception) {
        // One retry before giving up
        try {
            val response = ApiResponse<Post>()
            val post = response.parse(SanatanApi.appService.getOnlinePost(postId)).data
            if (post != null) {
                state.value = post
            }
        } catch (e: Exception) {
            Log.e("RASHIFAL", "Error in fetching rashifal ${rashi.name}")
        }
    }
}
