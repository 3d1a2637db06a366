/*
 * Acts as one function object whose behaviour is fixed by the integer kind given at construction.
 * On each invoke it switches on kind, casts target and the argument to the types that branch
 * expects, and returns that branch's result, often Unit. A kind paired with the wrong target or
 * argument type fails with a ClassCastException only when invoked. Any kind other than 0 through
 * 11 falls to an index search over a list holder.
 */
package app.actions

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.compose.foundation.layout.InsetsConsumingModifierNode
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostWithScore
import app.camera.CameraComponent
import effects.addPhotos
import events.ItemEvent
import functions.Listener
import lists.ItemList
import lists.ListHolder
import app.mantra.MantraPlayer
import app.mantra.MantraScreenComponent
import app.mantra.RingtoneScreen
import app.music.ui.VideoListScreen
import navigation.BackStackEntry
import navigation.DestinationNavigator
import navigation.NavigationOptions
import routing.Navigator
import text.TextResult

class DispatchLambda(val kind: Int, val target: Any?) : Function1<Any?, Any?> {

    /**
     * Creates kind 10. The options argument is accepted but not stored, so it has no effect on
     * navigation.
     */
    constructor(navigator: DestinationNavigator?, options: NavigationOptions?) : this(10, navigator)

    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> {
            val u = target as FeedViewModel
            u.state.isLoading.value = true
            u.state.isRefreshing.value = true
            // The text result is cast to String and loaded with the view model's current page,
            // after both loading flags were raised. The branch returns true.
            FeedViewModel.loadFeed(u.state, (p0 as TextResult).getText() as String, u.page)
            true
        }
        1 -> {
            (target as EventSink).emit(p0 as ItemEvent)
            Unit
        }
        2 -> {
            (p0 as Navigator.Entry).navigate(target as Navigator, 0, 0)
            Unit
        }
        3 -> {
            (target as Listener).onEvent(p0)
            Unit
        }
        4 -> {
            val posts = (p0 as List<PostWithScore>).map { it.post }
            val player = target as MantraPlayer
            val postsById = posts.associateBy { it._id }
            // Keeps the store's postIds order and drops ids with no matching post; for example,
            // ids [3, 1, 9] with posts 1 and 3 give [post 3, post 1].
            val ordered = player.state.store.postIds.value.mapNotNull { postsById[it] }
            // With at most one ordered post, fall back to all posts of the current post's god
            if (ordered.isEmpty() || ordered.size == 1) {
                val current = posts.firstOrNull { it._id == player.currentPostId }
                if (current != null) {
                    posts.filter { it.mantraExtra()?.god_name == current.mantraExtra()?.god_name }
                } else {
                    // When the current post is not among the posts, the short ordered list is
                    // returned as is, possibly empty.
                    ordered
                }
            } else {
                ordered
            }
        }
        5 -> {
            (target as MantraScreenComponent).state.store.setFilter(p0 as String)
            Unit
        }
        6 -> {
            (target as RingtoneScreen).state.store.searchQuery.value = p0 as String
            Unit
        }
        7 -> {
            val posts = p0 as List<Post>
            val ids = (target as VideoListScreen).postIds
            val postsById = posts.associateBy { it._id }
            da.s_2.z0(ids.mapNotNull { postsById[it] })
        }
        8 -> {
            val photos = Aa.d_2.v(p0 as Uri)
            (target as CameraComponent).addPhotos(photos)
            Unit
        }
        // Builds a View from the given Context with the wrapped factory and returns that View.
        9 -> { (target as Function1<Context, View>).invoke(p0 as Context) }
        10 -> {
            val entry = p0 as BackStackEntry
            val destination = entry.destination
            // Stays null when the entry has no destination or when navigate returns null.
            var result: BackStackEntry? = null
            if (destination != null) {
                val savedState = entry.savedState
                savedState.arguments()
                val navigator = target as DestinationNavigator
                val navigated = navigator.navigate(destination)
                if (navigated != null) {
                    // The same destination reuses the entry. A different one gets a new entry in
                    // the navigator state, with the saved arguments passed through
                    // withDefaultArgs.
                    result = if (navigated == destination) {
                        entry
                    } else {
                        navigator.state().createEntry(navigated, navigated.withDefaultArgs(savedState.arguments()))
                    }
                }
            }
            result
        }
        11 -> {
            // Copies the argument node's L into the target node's K and returns false.
            val consumed = (p0 as InsetsConsumingModifierNode).L
            (target as InsetsConsumingModifierNode).K = consumed
            false
        }
        else -> {
            // Index of the argument among the holder's items, or -1
            val items = (target as ListHolder).items.value() as ItemList
            val count = items.size()
            var index = 0
            // Uses equals, so the first equal item wins; for example, items [a, b, a] with p0 a
            // give 0.
            while (index < count && !items.get(index).equals(p0)) {
                index++
            }
            if (index < count) index else -1
        }
    }
}
