package app.audio.playback

/**
 * Time of the last handled click, from System.currentTimeMillis; 0 until the first click.
 */
class PressState {
    var timeMillis: Long = 0L
}
