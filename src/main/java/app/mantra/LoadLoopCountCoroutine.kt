package app.mantra

import app.core.sharedPreferences

// MantraPlayer: run() — read saved loop count (fallback 21), set player count, mark ready
internal class LoadLoopCountCoroutine(val viewModel: MantraPlayer) {
    suspend fun run() {
        // 21 is used only when no loop count has been saved.
        val defaultCount = sharedPreferences.getInt(
            "SANATAN_LOOP_COUNT",
            21,
        )
        viewModel.player.setCountPlay(defaultCount)
        // Ready is set only after the count reaches the player.
        viewModel.setReady(true)
    }
}
