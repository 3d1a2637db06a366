package app.wallpaper

import com.dalriza.sanatan.data.PostWithScore

// Content type lookup for the post row; every item has the null content type
class PostWithScoreKeyLookup(val p: List<PostWithScore>): Function1<Int, Any?> {
    /**
     * Reading the element makes an index outside the list throw; otherwise null is returned.
     */
    override operator fun invoke(index: Int): Any? {
        p[index]
        return null
    }
}
