package app.repo

import com.dalriza.sanatan.data.PostUpdateEvent
import kotlinx.coroutines.CoroutineScope
import network.service.SanatanApi

/** Coroutine body that sends a post update event to the server. */
internal class RemoveEventLambda(
    private val event: PostUpdateEvent
) : suspend (CoroutineScope) -> Unit {

    /**
     * Nothing here catches, so a failed send throws into the invoking coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        SanatanApi.appService.sendPostEvent(event)
    }
}
