package app.internal.util

/** Marks a download response body with the id of the attachment whose progress it reports. */
class ProgressTag(val kind: Int, val tagValue: Any)
