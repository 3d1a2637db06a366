/*
 * Sends one AI-status request on the IO dispatcher and reports its outcome on the main thread,
 * syncing the user's scores and refreshing the user first when it succeeded.
 */
package app.aistatus

import app.post.ui.RubyStatusScreen
import app.repo.PostRepo
import app.repo.UserRepository
import com.dalriza.sanatan.data.AiStatusRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.service.ApiResponse
import network.service.SanatanApi

/**
 * Asks the backend for an AI status from the template [postId] and the user's photo. On success the
 * user's AI statuses are synced and the user (its punya points) refreshed; [onResult] then runs on
 * the main thread with whether the request went through.
 */
fun requestAiStatus(screen: RubyStatusScreen, postId: String, onResult: (Boolean) -> Unit) {
    CoroutineScope(Dispatchers.IO).launch {
        // A thrown call or parse counts as false instead of ending the coroutine before onResult.
        val ok = try {
            ApiResponse<String>().parse(SanatanApi.appService.createAiStatus(AiStatusRequest(postId))).success
        } catch (e: Exception) {
            false
        }
        if (ok) {
            // Both calls come before the switch to Main, so onResult runs after them.
            PostRepo.syncUserScores(screen.getUserId().toString())
            UserRepository.instance.refreshUser()
        }
        withContext(Dispatchers.Main) { onResult(ok) }
    }
}
