/*
 * Stores the tokens after a leading "i", rejoined with "=", in y's state, so [i, a, b] gives
 * "a=b". Any other first token changes nothing.
 */
package app.audio.playback

class SetFromReferralContinuation(
    private val x: List<String>,
    private val y: ReferralState,
) {
    suspend operator fun invoke() {
        if (x[0] == "i") {
            var rem = x.subList(1, x.size).joinToString("=")
            y.state.value = rem
        }
    }
}
