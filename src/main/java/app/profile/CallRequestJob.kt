package app.profile

import androidx.compose.runtime.MutableState
import com.dalriza.sanatan.data.CallRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.service.SanatanApi

suspend fun CallRequestScreen.callRequestJob(
    isLoading : MutableState<Boolean>,
    callRequested : MutableState<Boolean>,
) {
    isLoading.value = true
    // A user without a phone number is sent as an empty string.
    SanatanApi.appService.createCall(
        CallRequest(userContext.user.phone?:"")
    )
    // The flags change only after createCall returns.
    callRequested.value = true
    isLoading.value = false

}

/**
 * Starts callRequestJob on the main thread and returns at once; the two states change as the job
 * sets them, and isLoading is cleared if the job fails.
 */
fun CallRequestScreen.requestCallBack(
    isLoading : MutableState<Boolean>,
    callRequested : MutableState<Boolean>,
) {
    CoroutineScope(Dispatchers.Main).launch {
        try {
            callRequestJob(isLoading, callRequested)
        } catch (e: Exception) {
            isLoading.value = false
        }
    }
}
