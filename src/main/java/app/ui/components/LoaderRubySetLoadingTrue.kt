package app.ui.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Effect block that marks the ruby loader as shown.
final class LoaderRubySetLoadingTrue(@JvmField val isLoading: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
	fun invokeSuspend() {
		isLoading.value = true
	}
	/**
	 * Scope unused; sets the flag without suspending and never resets it.
	 */
	override suspend fun invoke(scope: CoroutineScope) {
		invokeSuspend()
	}
}
