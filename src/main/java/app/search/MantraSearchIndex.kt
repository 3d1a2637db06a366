/*
 * Filters a fixed post list by a substring match over each post's three name forms and its topics,
 * after trimming and lowercasing the query.
 */
package app.search

import com.dalriza.sanatan.data.Post

/**
 * Case-insensitive lookup of mantra posts by their names and topics.
 */
class MantraSearchIndex(private val posts: List<Post>) {

    /**
     * Posts whose name, local or English name, or a topic contains the query; a blank query finds
     * none.
     */
    fun search(query: String): List<Post> {
        // e.g. " Shiva " becomes "shiva" and matches a name "Shivaya".
        val q = query.trim().lowercase()
        if (q.isEmpty()) return emptyList()
        // A null topics list counts as no topics.
        return posts.filter { post ->
            (listOf(post.name(), post.lname(), post.ename()) + (post.topics ?: emptyList()))
                .any { it.lowercase().contains(q) }
        }
    }
}
