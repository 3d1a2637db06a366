package app.ui.components

import D1.y0_2
import kotlinx.coroutines.CoroutineScope

// Effect block that marks the ruby loader as shown.
final class LoaderRubySetLoadingTrue(@JvmField val isLoading: y0_2<Boolean>) : suspend (CoroutineScope) -> Unit {
	fun invokeSuspend() {
		isLoading.setValue(true)
	}
	/**
	 * Scope unused; sets the flag without suspending and never resets it.
	 */
	override suspend fun invoke(scope: CoroutineScope) {
		invokeSuspend()
	}
}
