/*
 * Shows one temple's detail page: Show looks the post up by id and builds the screen once the post
 * has loaded, and renders ButtonsDemo until then. The screen has no tabs and no nav items, and its
 * one bottom item runs LifecycleEffect and the post's basic-details card.
 */
package app.mandir

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import app.post.PostBasicDetailsDialogCard
import app.repo.PostRepo
import app.screen.DialogSpec
import app.screen.BottomSheetSpec
import app.screen.ScreenFactory
import app.screen.ScreenSpec
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.UserScreen
import app.ui.components.ButtonsDemo
import com.dalriza.sanatan.data.Post

class MandirDetailScreen(
    state: ScreenState,
    userContext: UserContext,
    val post: Post
) : UserScreen(state, userContext) {

    companion object {
        @Composable
        fun Show(userContext: UserContext, mandirId: String){
            val screenState = ScreenFactory.rememberScreenState("MandirScreen")
            // Keyed on mandirId, so a new id starts a new lookup, and observeAsState gives null
            // until the LiveData emits.
            val mandirPost: Post? = remember(mandirId) { PostRepo.getPostById(mandirId)}.observeAsState(null).value
            if (mandirPost != null){
                // This remember has no key, so the screen keeps the first loaded post even if the
                // LiveData later emits a newer one.
                val s = remember { MandirDetailScreen(screenState, userContext, mandirPost)  }
                s.Content()
            }else{
                ButtonsDemo()
            }
        }
    }
    override fun getTabs(): List<ScreenSpec> {
        return listOf(
        )
    }

    override fun getBottomItems(): List<DialogSpec> {
        return listOf(
            DialogSpec{ LifecycleEffect(this@MandirDetailScreen); PostBasicDetailsDialogCard(this@MandirDetailScreen)},
        )
    }

    override fun getNavItems(): List<BottomSheetSpec> {
       return  listOf(
       )
    }
}
