/*
 * Two display scales a viewer chooses between for its file.
 */
package app.audio

/** How large a viewer shows its file: inline (SMALL) or full screen (FULL). */
enum class ViewerScale {
  SMALL,
  FULL
}
