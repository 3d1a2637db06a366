/*
 * Process-wide slot for a MediaSessionService, null until something assigns it.
 */
package app.audio.playback

object ServiceHolder {
    var service: androidx.media3.session.MediaSessionService? = null
}
