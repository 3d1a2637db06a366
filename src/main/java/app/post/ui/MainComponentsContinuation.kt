/*
 * A suspend block for LaunchedEffect that turns the screen's loading on, which starts a reload
 * through setLoading.
 */
package app.post.ui

import kotlinx.coroutines.CoroutineScope

class MainComponentsContinuation(private val screen: RubyStatusScreen) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        screen.setLoading(true)
    }
}
