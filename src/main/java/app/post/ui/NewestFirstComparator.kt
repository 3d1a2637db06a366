/*
 * Sorts posts newest first by comparing negated created_at values, so larger timestamps come
 * earlier.
 */
package app.post.ui

import com.dalriza.sanatan.data.Post
import java.util.Comparator

class NewestFirstComparator : Comparator<Post> {
    override fun compare(o1: Post, o2: Post) = compareValues(-o1.created_at, -o2.created_at)
}
