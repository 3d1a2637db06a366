/*
 * Maps a post's MIME type to a file kind and the download state that kind starts in. getFromUri
 * asks the content resolver first and falls back to the uri's file extension, so both paths end in
 * the same getType rules.
 */
package com.dalriza.sanatan.data

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap

/**
 * The kind of file a post carries, read from its content_type (a MIME type). Every file kind starts
 * as TO_DOWNLOAD, so its attachment is fetched before it is shown; LOTTIE (its viewer reads the
 * animation from the file's thumbnail) and UNKNOWN (page and content posts without a file) are
 * STABLE at once.
 */
enum class FileType(val state: DownloadState) {
    THUMBNAIL(DownloadState.TO_DOWNLOAD),
    WEBP_STICKER(DownloadState.TO_DOWNLOAD),
    GIF(DownloadState.TO_DOWNLOAD),
    PHOTO(DownloadState.TO_DOWNLOAD),
    VIDEO(DownloadState.TO_DOWNLOAD),
    PDF(DownloadState.TO_DOWNLOAD),
    AUDIO(DownloadState.TO_DOWNLOAD),
    LOTTIE(DownloadState.STABLE),
    UNKNOWN(DownloadState.STABLE);

    companion object {
        /** "image/gif", "image/..." , "video/...", "audio/...", "application/pdf", "zip+" (gzip Lottie), "thumbnail", "sticker/webp". */
        fun getType(mimeType: String?): FileType {
            // Matching ignores case, so "Image/PNG" becomes "image/png" and gives PHOTO. A null
            // type gives UNKNOWN at once.
            val type = mimeType?.lowercase() ?: return UNKNOWN
            return when {
                // "thumbnail" and "sticker/webp" are not standard MIME types, so they are matched
                // as whole strings before any prefix check.
                type == "thumbnail" -> THUMBNAIL
                type == "sticker/webp" -> WEBP_STICKER
                // This check must stay above the "image/" prefix check. Otherwise "image/gif"
                // would match the prefix first and give PHOTO.
                type == "image/gif" -> GIF
                type.startsWith("image/") -> PHOTO
                type.startsWith("video/") -> VIDEO
                type.startsWith("audio/") -> AUDIO
                type == "application/pdf" -> PDF
                // An exact match only: a type that merely contains "zip+" gives UNKNOWN.
                type == "zip+" -> LOTTIE
                else -> UNKNOWN
            }
        }

        /** The type of a picked file, from the MIME type its content provider reports (a file uri's: by its extension). */
        fun getFromUri(context: Context, uri: Uri): FileType = getType(context.contentResolver.getType(uri)
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase()))
    }
}
