package app.audio.playback

object ServiceHolder {
    /**
     * Null until assigned, so every reader must check before use.
     */
    var service: W3.q_2? = null
}
