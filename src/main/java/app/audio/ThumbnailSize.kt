/*
 * Three fixed preview sizes, each carrying its shorter side as value.
 */
package app.audio

/** Preview sizes: the shorter side in dp (pixels for the inline TINY preview). */
enum class ThumbnailSize(val value: Int) {
    TINY(32),
    SMALL(120),
    MEDIUM(360)
}
