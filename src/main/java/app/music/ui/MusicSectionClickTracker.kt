/*
 * Sends a MUSIC_SECTION_CLICKED analytics event carrying the post's _id and name().
 */
package app.music.ui

import app.analytics.Analytics
import com.dalriza.sanatan.data.Post

internal suspend fun trackMusicSectionClick(post: Post) {
    Analytics.instance.logEvent("MUSIC_SECTION_CLICKED", mapOf("_id" to post._id, "name" to post.name()))
}
