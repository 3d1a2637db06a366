package app.audio.playback

/**
 * Time of the last handled click, from System.currentTimeMillis; 0 until the first click.
 */
class PressState {
    @JvmField
    var timeMillis: Long = 0L

    /**
     * Runs event unless the last handled press was under 300 ms ago; the time is taken after event.
     */
    fun onClick(event: () -> Unit) {
        if (System.currentTimeMillis() - timeMillis >= 300L) {
            event()
            timeMillis = System.currentTimeMillis()
        }
    }
}
