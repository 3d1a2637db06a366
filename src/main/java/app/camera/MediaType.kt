package app.camera

/** What the camera overlay captures: a photo or a video. */
enum class MediaType { PHOTO, VIDEO }
