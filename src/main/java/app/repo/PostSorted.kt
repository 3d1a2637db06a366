/*
 * Hands out posts one at a time from a fixed list, never returning an id already in seenIds.
 * Construction builds a score-ordered queue and a queue of recent unseen posts. Each next* method
 * adds the id it returns to the shared seenIds, so a post given out by one method is skipped by
 * the others. The top and new queues shrink as they are scanned, while nextRecommended only reads
 * scoreSorted.
 */
package app.repo

import android.util.Log
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostWithScore
import com.dalriza.sanatan.data.TagInteraction
import java.util.LinkedList
import java.util.UUID

data class PostSorted(val mtype: Int, val initialGlobalSorted: List<PostWithScore>, val oldSeen: Set<String>, val toAddSeen: Set<String>) {

    /**
     * Posts in oldSeen keep a tenth of their score, so 0.8 becomes 0.08 and ranks below an unseen
     * 0.1; a missing score counts as 0.0.
     */
    private val scoreSorted = LinkedList(initialGlobalSorted.map { post ->
        val score = post.score?.postScore ?: 0.0
        val boostedScore = if (oldSeen.contains(post.post._id)) score * 0.1 else score

        Pair(post, boostedScore)
    }.sortedByDescending { (_, scoreWithBoost) ->
        scoreWithBoost
    }.map { (post, _) -> post })

    // Unseen posts created within the last two days, newest first
    private val newPosts = LinkedList(initialGlobalSorted.map { it.post }
        .filter { p -> !oldSeen.contains(p._id) && p.created_at > (System.currentTimeMillis() / 1000.0) - 172800 }
        .sortedByDescending { it.created_at })

    /**
     * Starts as a copy of toAddSeen, so adding ids here leaves the constructor's set unchanged.
     */
    val seenIds = toAddSeen.toMutableSet()

    fun nextTopPost(): Pair<Post, String>? {
        val iterator = scoreSorted.listIterator()

        while (iterator.hasNext()) {
            val potentialRec = iterator.next().post
            val isSeen = seenIds.contains(potentialRec._id)
            // Each examined entry is removed whether it was seen or not, so later calls never
            // rescan it.
            iterator.remove()
            if (!isSeen) {
                seenIds.add(potentialRec._id)
                return Pair(potentialRec, "TOP")
            }
        }
        return null
    }

    fun nextNewPost(): Pair<Post, String>? {
        UUID.randomUUID()
        val iterator = newPosts.listIterator()

        while (iterator.hasNext()) {
            val potentialRec = iterator.next()
            Log.e("MORGAN"," NEW "+ potentialRec._id + " "+potentialRec.created_at.toString())
            val isSeen = seenIds.contains(potentialRec._id)
            iterator.remove()
            if (!isSeen) {
                seenIds.add(potentialRec._id)
                return Pair(potentialRec, "NEW")
            }
        }
        return null
    }

    fun nextRecommended(interactionSCore: LinkedHashMap<String, TagInteraction>): Pair<Post, String>? {
        if (scoreSorted.isEmpty()) {
            return null
        }

        val iterator = scoreSorted.listIterator()

        var bestPostToUse: Post? = null
        var highestScoreFound = Double.NEGATIVE_INFINITY

        while (iterator.hasNext()) {
            val post = iterator.next()

            val potentialRec = post.post

            if (!seenIds.contains(potentialRec._id)) {
                // Average score of the tags that have an interaction entry
                var tagScoreSum = 0.0
                var tagCount = 0
                for (tag in potentialRec.tags) {
                    val interaction = interactionSCore[tag]
                    if (interaction != null) {
                        tagScoreSum += interaction.score()
                        tagCount++
                    }
                }
                // With no matching tags the sum stays 0.0, so the post scores zero. Example: tag
                // scores 2.0 and 4.0 plus one unknown tag average 3.0; times a postScore of 0.5
                // that gives 1.5, halved to 0.75 if the post is in oldSeen.
                val avgTagScore = if (tagCount > 0) tagScoreSum / tagCount else tagScoreSum

                // Unlike the sort order, a missing postScore defaults to 0.1 here.
                val postRecScore = avgTagScore * (post.score?.postScore ?: 0.1)
                val oldSeenScore = if (oldSeen.contains(potentialRec._id)) {
                    postRecScore * 0.5
                } else {
                    postRecScore
                }

                // The strict comparison keeps the earliest, higher-ranked post on ties, and
                // starting from negative infinity lets an unseen post win even with a negative
                // score.
                if (oldSeenScore > highestScoreFound) {
                    highestScoreFound = oldSeenScore
                    bestPostToUse = potentialRec
                }
            }
        }

        // The chosen post stays in scoreSorted; nextTopPost later drops it as seen.
        if (bestPostToUse != null) {
            seenIds.add(bestPostToUse._id)
            return Pair(bestPostToUse, "RECOMMENDED")
        }

        return null
    }
}
