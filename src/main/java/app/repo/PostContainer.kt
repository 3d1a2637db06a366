/*
 * Builds the post feed: rebuildBuckets groups one language's scored posts into PostSorted buckets
 * by mtype, and nextPost fills numbered page slots by picking a weighted random bucket and
 * strategy (top, new or tag-recommended). addScore raises per-tag interest, which reaches
 * nextRecommended through tagInteractions. All three methods are @Synchronized on the instance, so
 * slot filling, scoring and rebuilds do not interleave. ready becomes true only after a rebuild
 * that sees PostRepo.logCount above 4.
 */
package app.repo

import androidx.compose.runtime.mutableStateOf
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostWithScore
import com.dalriza.sanatan.data.TagInteraction
import com.dalriza.sanatan.data.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PostContainer {

    /**
     * A fixed list of 10001 nulls lets any slot be set without growing the list; nextPost wraps
     * indexes into it.
     */
    val pageSlots = ArrayList<Pair<Post, String>?>(10001).apply {
        repeat(10001) {
            add(null)
        }
    }

    var tagInteractions: LinkedHashMap<String, TagInteraction> = LinkedHashMap()
    val tagViews = LinkedHashMap<String, TagInteraction>()
    var buckets: Map<Int,PostSorted> = emptyMap()
    val ready = mutableStateOf(false)

    @Synchronized
    fun addScore(user: User,tags:List<String>, positive: Double){
        // distinct() keeps a tag listed twice from being scored twice in one call.
        val values = tags.distinct().map {
            tagInteractions.getOrPut(it){
                TagInteraction(user._id,it, 10.0, 1.0)
            }.apply {
                this.positive +=  positive
                tagViews.getOrPut(it){
                    TagInteraction(user._id,it, 10.0, 1.0)
                }.view += positive
            }
        }
        // Only the tagInteractions entries are persisted, on a background scope; tagViews stays in
        // memory.
        CoroutineScope(Dispatchers.IO).launch {
            PostActionRepo.dao.insertTagInteractions(*values.toTypedArray())
        }
    }

    @Synchronized
    fun nextPost(index:Int): Pair<Post, String>? {
        val index = index % pageSlots.size
        // A filled slot is returned as is, so returning to a page shows the same post.
        if(pageSlots[index] != null) return pageSlots[index]
        var tries = 0
        var result: Pair<Post,String>? = null
        // Up to 101 picks are tried; if every one returns null, null is stored, leaving the slot
        // empty so the next call tries again.
        while (pageSlots[index] == null && tries <=100) {
            tries++
            val mtype = PostContainer.positiveSelector.pickRandomKey()
            val action = PostContainer.actionSelector.pickRandomKey()
            result = when(action){
                1 ->
                    buckets[mtype]?.nextTopPost()
                2 ->
                    buckets[mtype]?.nextNewPost()
                else ->
                    buckets[mtype]?.nextRecommended(tagInteractions)
            }
            if(result != null) break
        }

        pageSlots[index] = result
        return result
    }

    @Synchronized
    fun rebuildBuckets(lang: String) {
        val scores = PostRepo.postDao.getScoresByIds(lang,PostContainer.positiveWeights.keys.toList())
        val tagInteractions = PostActionRepo.dao.allTagInteractions().associateBy { it.tag_id }
        this.tagInteractions = LinkedHashMap(tagInteractions)
        val tagIds = tagInteractions.keys.toSet()
        val grouped =
            PostContainer.positiveWeights.keys.associateWith { mutableListOf<PostWithScore>() }
        scores.forEach { score ->
            grouped[score.post.mtype]!!.add(score)
        }
        this.buckets = grouped.mapValues { (key, value) ->
            val seenIds = this.buckets[key]?.seenIds ?: mutableSetOf()
            PostSorted(key,value,tagIds,seenIds)
        }
        if(PostRepo.logCount>4)
            ready.value = true
    }

    companion object {
        val positiveWeights = mapOf(
            13006 to 0.1,
            15001 to 0.1,
            13001 to 0.1,
            13004 to 0.1,
            231 to 0.1,
            7012 to 0.1,
            14001 to 0.1,
            4002 to 0.2,
            4102 to 0.2,
        )
        /**
         * Keys match nextPost's when: 1 is top, 2 is new, and any other key is recommended.
         */
        val actionWeights = mapOf(
            1 to 0.45,
            2 to 0.10,
            3 to 0.45
        )
        val positiveSelector = WeightedRandomPicker(positiveWeights)
        val actionSelector = WeightedRandomPicker(actionWeights)

    }
}
