/*
 * Orders scored posts newest first by comparing their negated created_at values.
 */
package app.wallpaper

import com.dalriza.sanatan.data.PostWithScore

class CreatedAtDescComparator : Comparator<PostWithScore> {
    override fun compare(o1: PostWithScore, o2: PostWithScore): Int {
        return compareValues(-o1.post.created_at, -o2.post.created_at)
    }
}
