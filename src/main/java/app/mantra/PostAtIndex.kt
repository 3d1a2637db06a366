package app.mantra

import com.dalriza.sanatan.data.Post

class PostAtIndex(
    private val items: List<Post>,
) : (Int) -> Any? {
    /**
     * An index out of range throws from the list lookup.
     */
    override fun invoke(index: Int): Any? {
        // The lookup only checks the index; every item has the same (null) content type.
        items[index]
        return null
    }
}
