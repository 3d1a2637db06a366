package app.book.ui

import app.actions.SupportUtils
import checks.WeightValidator
import components.ChipButton
import errors.UriConverter
import app.functions.ComposeHelper
import app.functions.Composer
import layout.Arrangements
import layout.ColumnLayoutNode
import layout.Dimens
import layout.LayoutHelper
import layout.PaddingHelper
import layout.WeightElement
import node.ComposeUi
import app.repo.PostRepo
import app.screen.MainComponentScope
import scroll.LayoutModifiers
import util.timing.ColorResolver
import support.NodeKeys
import ui.Align
import ui.ComposeLayoutHelper
import ui.Modifier
import com.dalriza.sanatan.data.Post
import java.util.ArrayList

class BookReaderMainContent(val reader: BookScreen) : Function3<MainComponentScope, Composer, Int, Unit> {
    override fun invoke(scope: MainComponentScope, composer: Composer, changed: Int) {
        // The body runs unless the composer may skip and changed has bit 4 set with bit 0 clear.
        // With mask 17, changed=16 gives 16 and can skip, while changed=17 gives 17 and always
        // recomposes.
        if (((changed and 17) != 16) || !composer.isSkipping()) {
            val scrollState = LayoutModifiers.rememberScroll(composer)
            composer.startGroup(-2070773395)
            var postData = composer.rememberedValue()
            // This is remembered with no key, so the lookup runs only on the first composition.
            // Later changes to reader.post's extras do not trigger another fetch.
            if (postData == Composer.Companion.emptySlot) {
                val repo = PostRepo
                val extras = reader.post.mapExtra()
                // The entries are copied only to take the first one in the map's iteration order.
                // An empty mapExtra() makes first() throw NoSuchElementException.
                val entries = ArrayList<Map.Entry<String, String>>(extras.size)
                for (entry in extras.entries) {
                    entries.add(entry)
                }
                postData = repo.getPostById(entries.first().key)
                composer.updateRememberedValue(postData)
            }
            val postLiveData = (postData as androidx.lifecycle.v_2<Post>)
            composer.endGroup()
            val postState = ColorResolver.observeAsState(postLiveData, composer)
            // The empty string is the default when nothing is stored for this post id. The loop
            // below also turns a null result into the empty string.
            val savedRef = SupportUtils.sharedPreferences.getString("BOOK_REF" + reader.post.get_id(), "")
            val modifier = Modifier
            val arrangement = Arrangements.vertical
            val alignment = Align.AlignmentConstants.columnAlignment
            val columnPolicy = LayoutHelper.columnPolicy(arrangement, alignment, composer, 0)
            val keyHash = composer.currentCompositeKeyHash()
            // For a 64-bit key hash, this folds the upper 32 bits into the lower 32 before
            // narrowing to Int. For example, 0x1_0000_0002 gives 3.
            val hash = ((keyHash xor keyHash.ushr(32))).toInt()
            val localMap = composer.currentLocalMap()
            val materialized = ComposeLayoutHelper.materialize(composer, modifier)
            val constructor = ComposeUi.ComposeNodeConstants.constructor
            // Emitting a node needs an applier. Without one, this fails before startNode, so no
            // node is left open.
            if (composer.applier() == null) {
                UriConverter.invalidApplier()
                throw NullPointerException()
            }
            composer.startNode()
            // The node is created on the first composition and reused on recomposition. In both
            // cases the setters below apply to that node.
            if (composer.inserting()) {
                composer.createNode(constructor)
            }
            else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUi.ComposeNodeConstants.setMeasurePolicy
            ComposeHelper.setNodeValue(composer, columnPolicy, setMeasurePolicy)
            val setLocalMap = ComposeUi.ComposeNodeConstants.setLocalMap
            ComposeHelper.setNodeValue(composer, localMap, setLocalMap)
            val setKeyHash = ComposeUi.ComposeNodeConstants.setKeyHash
            ComposeHelper.setNodeInt(composer, hash, setKeyHash)
            val memoize = ComposeUi.ComposeNodeConstants.memoize
            ComposeHelper.setNodeMemoize(composer, memoize)
            val setModifier = ComposeUi.ComposeNodeConstants.setModifier
            ComposeHelper.setNodeValue(composer, materialized, setModifier)
            val scrolled = LayoutModifiers.scroll(modifier, scrollState, true)
            val weight = 1.0f
            // NaN also fails this test, because NaN > 0 is false. The fixed 1.0f always passes.
            if (!(weight > 0.0)) {
                WeightValidator.check("invalid weight; must be greater than zero")
            }
            // The scroll goes on before the weight, and both apply to the inner column, not the
            // outer one.
            val weighted = scrolled.then(WeightElement(weight, true))
            val innerPolicy = LayoutHelper.columnPolicy(arrangement, Align.AlignmentConstants.innerColumnAlignment, composer, 48)
            val innerKeyHash = composer.currentCompositeKeyHash()
            val innerHash = ((innerKeyHash xor innerKeyHash.ushr(32))).toInt()
            val innerLocalMap = composer.currentLocalMap()
            val innerMaterialized = ComposeLayoutHelper.materialize(composer, weighted)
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
            ComposeHelper.setNodeValue(composer, innerPolicy, setMeasurePolicy)
            ComposeHelper.setNodeValue(composer, innerLocalMap, setLocalMap)
            NodeKeys.setKeyHashAndMemoize(innerHash, composer, setKeyHash, composer, memoize)
            ComposeHelper.setNodeValue(composer, innerMaterialized, setModifier)
            PostDetails(reader, composer, 0)
            val spacing = 16.0f
            ComposeHelper.emitModifier(composer, Dimens.height(modifier, spacing))
            // The loop sits in its own group because the number of BookListView calls follows the
            // size of mapExtra(), which can differ between compositions.
            composer.startGroup(-1970569584)
            for (entry in reader.post.mapExtra().entries) {
                val key = entry.key
                val value = entry.value
                val ref = if (savedRef == null) "" else savedRef
                BookListView(reader, key, value, ref, composer, 0)
            }
            composer.endGroup()
            // This closes the inner column, so the button box that follows becomes the outer
            // column's next child after the scrolled content.
            composer.endRoot()
            val padded = PaddingHelper.padding(Dimens.fullWidth, spacing)
            val boxPolicy = ColumnLayoutNode.measurePolicy(Align.AlignmentConstants.boxAlignment, false)
            val boxKeyHash = composer.currentCompositeKeyHash()
            val boxHash = ((boxKeyHash xor boxKeyHash.ushr(32))).toInt()
            val boxLocalMap = composer.currentLocalMap()
            val boxMaterialized = ComposeLayoutHelper.materialize(composer, padded)
            val boxConstructor = ComposeUi.ComposeNodeConstants.constructor
            if (composer.applier() == null) {
                UriConverter.invalidApplier()
                throw NullPointerException()
            }
            composer.startNode()
            if (composer.inserting()) {
                composer.createNode(boxConstructor)
            }
            else {
                composer.useNode()
            }
            ComposeHelper.setNodeValue(composer, boxPolicy, ComposeUi.ComposeNodeConstants.setMeasurePolicy)
            ComposeHelper.setNodeValue(composer, boxLocalMap, ComposeUi.ComposeNodeConstants.setLocalMap)
            ComposeHelper.setNodeInt(composer, boxHash, ComposeUi.ComposeNodeConstants.setKeyHash)
            ComposeHelper.setNodeMemoize(composer, ComposeUi.ComposeNodeConstants.memoize)
            ComposeHelper.setNodeValue(composer, boxMaterialized, ComposeUi.ComposeNodeConstants.setModifier)
            // Start label when no reading position was saved, continue label otherwise
            val startLabel = "\u092a\u0922\u093c\u0928\u093e \u0936\u0941\u0930\u0942 \u0915\u0930\u0947\u0902"
            val label = if (savedRef == "") startLabel else "\u092a\u0922\u093c\u0928\u093e \u091c\u093e\u0930\u0940 \u0930\u0916\u0947\u0902"
            composer.startGroup(-1970556986)
            // MultiAction is rebuilt when the observed post state, the saved ref or the reader
            // instance changes. A click therefore never uses stale values.
            val actionChanged = composer.changed(postState) or composer.changed(savedRef) or composer.changedInstance(reader)
            var action = composer.rememberedValue()
            if (actionChanged || action == Composer.Companion.emptySlot) {
                action = MultiAction(savedRef, reader, postState, 0)
                composer.updateRememberedValue(action)
            }
            val onClick = (action as Function0<Unit>)
            composer.endGroup()
            ChipButton(label, null, false, null, false, null, onClick, composer, 0, 62)
            // The first endRoot closes the button box and the second closes the outer column.
            // Swapping or dropping either one breaks the node nesting.
            composer.endRoot()
            composer.endRoot()
        }
        else {
            composer.skipToGroupEnd()
        }
    }
}
