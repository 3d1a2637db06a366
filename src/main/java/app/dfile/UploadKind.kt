package app.dfile

/** What a picked file is uploaded as: id is the mtype of the post made for it. */
enum class UploadKind(val id: Int) {
    PROFILE_PIC(100006),
    RUBY_STATUS_PROFILE(15006)
}
