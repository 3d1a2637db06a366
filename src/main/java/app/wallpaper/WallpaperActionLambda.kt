/*
 * Implements one Function1 whose branch is chosen by kind. Each branch casts both the argument and
 * the payload to the types it needs, so a mismatched pair throws ClassCastException at call time.
 * The branches navigate to a live wallpaper route, draw a triangle, delegate to a post action
 * handler, forward a duration, sync a value on an insets modifier node, set a key action event,
 * pass an item to a screen target, or make a cache-draw call.
 */
package app.wallpaper

import androidx.compose.foundation.layout.InsetsConsumingModifierNode
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import app.actions.ActionSink
import app.core.ActionSource
import app.core.PostActionEvent
import app.core.PostActionType
import app.core.PostPosition
import app.core.SwitchingHandler
import app.dispatch.PostActionHolder
import app.draw.DrawCallbackAdapter
import app.handles.HandleType
import app.handles.ScreenHolder
import app.items.ItemHolder
import app.screen.UserScreen
import com.dalriza.sanatan.data.Post

/**
 * Function1 whose behaviour is picked by [kind]; [payload] is the object
 * the chosen branch works with.
 */
class WallpaperActionLambda(
    val kind: Int,
    val payload: Any?
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val post = p1 as Post
                val userScreen = payload as UserScreen
                val str = SwitchingHandler.concat("wallpaper/live/", post.get_id())
                UserScreen.navigateWithoutCallback(userScreen, str)
                return Unit
            }
            1 -> {
                val drawScope = p1 as DrawScope
                val paint = payload as Paint
                val drawContext = drawScope.drawContext
                val path = Path()
                // The triangle has corners at the bottom-left, bottom-right and top-left of the
                // draw area, and the payload paint decides how it is drawn.
                path.moveTo(0.0f, drawScope.size.height)
                path.lineTo(drawScope.size.width, drawScope.size.height)
                path.lineTo(0.0f, 0.0f)
                path.close()
                drawContext.canvas.drawPath(path, paint)
                return Unit
            }
            2 -> {
                val holder = payload as PostActionHolder
                val handler = holder.handler
                // With no handler set, the event counts as handled and true is returned.
                if (handler != null) {
                    val handled = handler.handle(p1)
                    return handled
                }
                return true
            }
            3 -> {
                // The payload callback's own return value is passed back unchanged.
                val duration = p1 as Long
                val callback = payload as Function1<Long, Any?>
                val result = callback.invoke(duration)
                return result
            }
            4 -> {
                val node = p1 as InsetsConsumingModifierNode
                val parent = payload as InsetsConsumingModifierNode
                // Only when the child's K differs from the parent's L is it overwritten and E1
                // called. Either way, the traversal skips this node's descendants and goes on.
                val insets = parent.L
                val changed = node.K != insets
                if (changed) {
                    node.K = insets
                    node.E1()
                }
                return TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
            }
            5 -> {
                val sink = p1 as ActionSink
                val source = payload as ActionSource
                val event = PostActionEvent(HandleType.Cursor, source.position(), PostPosition.Middle, true)
                sink.set(PostActionType.KEY, event)
                return Unit
            }
            6 -> {
                val item = p1 as ItemHolder
                val screen = payload as ScreenHolder
                screen.target.accept(item.value)
                return Unit
            }
            else -> {
                // Any kind other than 0 to 6 lands here, so an unexpected kind is treated as a
                // cache-draw call.
                val cacheScope = p1 as CacheDrawScope
                val shape = payload as Z1.v_2
                val callback = DrawCallbackAdapter(13, shape)
                val result = cacheScope.c(callback)
                return result
            }
        }
    }
}
