package app.post.ui

import com.dalriza.sanatan.data.Post
import java.util.Comparator

/**
 * Only works with Post elements; any other T throws ClassCastException.
 */
class PostCreatedComparator<T> : Comparator<T> {

    // Newest first: compares the second post's creation time against the first's.
    override fun compare(a: T, b: T): Int {
        return compareValues((b as Post).created_at, (a as Post).created_at)
    }
}
