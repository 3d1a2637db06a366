package app.book.ui

import app.actions.SupportUtils
import errors.UriConverter
import app.functions.ComposeHelper
import app.functions.Composer
import app.functions.CompositionDefaults
import layout.Arrangements
import layout.LayoutHelper
import node.ComposeUi
import app.repo.PostActionRepo
import app.repo.PostRepo
import app.screen.MainComponentScope
import util.timing.ColorResolver
import ui.Align
import ui.ComposeLayoutHelper
import ui.Modifier
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostEventType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BookReaderBody(val reader: BookReaderComponent) :
    Function3<MainComponentScope, Composer, Int, Unit> {
    override fun invoke(scope: MainComponentScope, composer: Composer, changed: Int) {
        if (((changed and 17) != 16) || !composer.isSkipping()) {
            val postId = reader.postIdState.value
            composer.startGroup(-2070609754)
            // This is keyed on the post id. A new id in postIdState replaces the live data, while
            // the same id reuses it.
            val postChanged = composer.changed(postId)
            var postData = composer.rememberedValue()
            if (postChanged || (postData == Composer.Companion.emptySlot)) {
                postData = PostRepo.getPostById(reader.postIdState.value)
                composer.updateRememberedValue(postData)
            }
            val postLiveData = (postData as androidx.lifecycle.v_2<Post>)
            composer.endGroup()
            // The initial value is null, so the post counts as absent until the live data emits.
            val postState = ColorResolver.observeWithInitial(postLiveData, null, composer, 48)
            val contentIdState = reader.contentIdState
            val contentId = contentIdState.value
            composer.startGroup(-2070606080)
            val contentChanged = composer.changed(contentId)
            var contentData = composer.rememberedValue()
            if (contentChanged || (contentData == Composer.Companion.emptySlot)) {
                contentData = PostRepo.getPostById(contentIdState.value)
                composer.updateRememberedValue(contentData)
            }
            val contentLiveData = (contentData as androidx.lifecycle.v_2<Post>)
            composer.endGroup()
            // The initial value is Post.DUMMY_POST rather than null. This lets the code tell "not
            // observed yet" apart from a null emitted by the source.
            val contentState = ColorResolver.observeWithInitial(contentLiveData, Post.DUMMY_POST, composer, 0)
            val content = contentState.value
            composer.startGroup(-2070601399)
            val loadChanged = composer.changed(contentState) or composer.changedInstance(reader)
            var loadEffect = composer.rememberedValue()
            // Because the initial value is DUMMY_POST, the null check passes only once the source
            // itself yields null. Only then is loadPost asked for the content id.
            if (loadChanged || (loadEffect == Composer.Companion.emptySlot)) {
                // Loads the post in the background when nothing is available for it yet
                val block: suspend CoroutineScope.() -> Unit = {
                    if (contentState.value == null) {
                        // The load runs in a fresh IO scope. Leaving the composition cancels the
                        // effect but not a load already under way.
                        CoroutineScope(Dispatchers.IO).launch {
                            PostRepo.loadPost(reader.contentIdState.value)
                        }
                    }
                }
                loadEffect = block
                composer.updateRememberedValue(loadEffect)
            }
            val loadBlock = loadEffect as suspend CoroutineScope.() -> Unit
            composer.endGroup()
            // The effect is keyed on content, so each new value reruns the block. The block reads
            // contentState when it runs, not when it was built.
            CompositionDefaults.launchedEffect(composer, content, loadBlock)
            val post = postState.value
            val current = contentState.value


            val modifier = Modifier
            val arrangement = Arrangements.vertical
            val alignment = Align.AlignmentConstants.columnAlignment
            val columnPolicy = LayoutHelper.columnPolicy(arrangement, alignment, composer, 0)
            val keyHash = composer.currentCompositeKeyHash()
            val hash = ((keyHash xor (keyHash.ushr(32)))).toInt()
            val localMap = composer.currentLocalMap()
            val materialized = ComposeLayoutHelper.materialize(composer, modifier)
            val constructor = ComposeUi.ComposeNodeConstants.constructor
            if (composer.applier() == null) {
                UriConverter.invalidApplier()
                throw NullPointerException()
            }
            composer.startNode()
            if (composer.inserting()) {
                composer.createNode(constructor)
            }
            else {
                composer.useNode()
            }
            ComposeHelper.setNodeValue(composer, columnPolicy, ComposeUi.ComposeNodeConstants.setMeasurePolicy)

            ComposeHelper.setNodeValue(composer, localMap, ComposeUi.ComposeNodeConstants.setLocalMap)

            ComposeHelper.setNodeInt(composer, hash, ComposeUi.ComposeNodeConstants.setKeyHash)

            ComposeHelper.setNodeMemoize(composer, ComposeUi.ComposeNodeConstants.memoize)

            ComposeHelper.setNodeValue(composer, materialized, ComposeUi.ComposeNodeConstants.setModifier)


            composer.startGroup(1574218537)
            // Only real data is shown and saved. While either value is null or content is still
            // the placeholder, no children are emitted and no position is stored.
            if (post != null && current != null && current != Post.DUMMY_POST) {
                composer.startGroup(1574223331)
                // The save block is rebuilt when the reader, post or current instance changes, so
                // it never writes ids from an earlier pair.
                val saveChanged = composer.changedInstance(reader) or composer.changedInstance(post) or composer.changedInstance(current)
                var saveEffect = composer.rememberedValue()
                if (saveChanged || (saveEffect == Composer.Companion.emptySlot)) {
                    val block: suspend CoroutineScope.() -> Unit = {
                        // Reading position is stored as "<post id>/<current post id>"
                        val editor = SupportUtils.sharedPreferences.edit()
                        editor.putString("BOOK_REF" + reader.bookRef, post.get_id() + "/" + current.get_id()).apply()
                        CoroutineScope(Dispatchers.IO).launch {
                            // This runs in its own IO scope, so the view record can outlive the
                            // effect. The preference write above uses apply() and does not wait
                            // for the disk.
                            PostActionRepo.updateNewAction(reader.userId, current.get_id(), PostEventType.VIEW)
                        }
                    }
                    saveEffect = block
                    composer.updateRememberedValue(saveEffect)
                }
                val saveBlock = saveEffect as suspend CoroutineScope.() -> Unit
                composer.endGroup()
                // This runs once for each distinct (post, current) pair. Every change of current
                // writes the new position and records another VIEW.
                CompositionDefaults.launchedEffectTwoKeys(post, current, saveBlock, composer)
                ReaderView(reader, post, current, composer, 0)
            }
            composer.endGroup()
            composer.endRoot()

        }
        else {
            composer.skipToGroupEnd()
        }
    }
}
