/*
 * Sorts posts by descending effective score. The post matching postId gets a fixed 1e3, and posts
 * whose ids are in repo.seenIds have their score multiplied by weight. A missing score object
 * falls back to post.score times 1e-5.
 */
package app.repo

import com.dalriza.sanatan.data.PostWithScore
import java.util.Comparator

class ScoreComparator(
    private val postId: String,
    private val repo: PostActionRepo,
    private val weight: Double
) : Comparator<PostWithScore> {

    override fun compare(o1: PostWithScore, o2: PostWithScore): Int {
        // For example, a post.score of 200 without a score object yields 0.002.
        val p = 1e-5
        val y1 =
            if (o1.post._id == postId) 1e3
            else if (o1.post._id in repo.seenIds) weight * (o1.score?.postScore ?: (o1.post.score * p))
            else (o1.score?.postScore ?: (o1.post.score * p))
        val y2 =
            if (o2.post._id == postId) 1e3
            else if (o2.post._id in repo.seenIds) weight * (o2.score?.postScore ?: (o2.post.score * p))
            else (o2.score?.postScore ?: (o2.post.score * p))
        // Higher scores sort first.
        return (y2.compareTo(y1))
    }
}
