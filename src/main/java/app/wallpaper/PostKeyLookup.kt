package app.wallpaper

import com.dalriza.sanatan.data.Post

// Content type lookup for the gods row; every item has the null content type
class PostKeyLookup(val p: List<Post>): Function1<Int, Any?> {
    /**
     * Reading the element makes an index outside the list throw; otherwise null is returned.
     */
    override operator fun invoke(index: Int): Any? {
        p[index]
        return null
    }
}
