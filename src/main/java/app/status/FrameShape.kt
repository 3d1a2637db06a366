package app.status

/**
 * Outline of the profile picture frame FrameRenderer draws.
 */
enum class FrameShape { CIRCLE, RECTANGLE, ROUNDED_RECTANGLE, TITLED_RECTANGLE, DIAMOND, HEXAGON }

/**
 * How FrameRenderer fills the background: one colour, a gradient, or a band behind each text line.
 */
enum class FillType { FLAT, GRADIENT, DIFFERENT_FOR_TEXT }

/**
 * Where the frame sits across the canvas.
 */
enum class Side { START, END, MIDDLE }
