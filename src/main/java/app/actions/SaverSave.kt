/*
 * Save-side counterpart of SaverRestore: one Function1 whose kind picks a small conversion, a
 * no-op that only casts its argument, or an edit to a builder or scope passed in. Kind 5 packs two
 * floats with the same high and low bit layout that SaverRestore kind 5 unpacks. Any kind above 12
 * or below 0 counts the rows of postEvent.
 */
package app.actions

import androidx.compose.animation.core.AnimationVector2D as Vector2
import com.dalriza.sanatan.data.PostWithScore
import androidx.sqlite.SQLiteConnection as SqlConnection
import androidx.compose.ui.text.font.FontWeight as Weight
import androidx.compose.ui.graphics.GraphicsLayerScope as LayerScope
import androidx.compose.ui.text.input.ImeAction
import androidx.navigation.NavDestination as Destination
import androidx.navigation.NavOptionsBuilder as OptionsBuilder
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.TextRange as Span
import androidx.compose.ui.geometry.Offset as PackedOffset

// Holds several small functions; [kind] selects which one runs.
class SaverSave(private val kind: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            p1 as ImeAction?
            Unit
        }
        1 -> {
            val span = p1 as Span
            "[${span.start}, ${span.end})"
        }
        2 -> Weight(p1 as Int)
        3 -> {
            p1 as Boolean
            Unit
        }
        // The list cast is not checked per element, so a list of another element type fails only
        // inside map.
        4 -> (p1 as List<PostWithScore>).map { it.post }
        5 -> {
            // Packs two floats into the high and low 32 bits.
            val vector = p1 as Vector2
            val x = vector.v1
            val y = vector.v2
            // Masking y's bits stops sign extension: without the mask, a negative y such as -1.0
            // would set all of the high 32 bits and overwrite x. Example: x 1.0 and y 2.0 pack to
            // 0x3F80000040000000.
            PackedOffset((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL))
        }
        6 -> {
            p1 as Long
            Unit
        }
        7 -> {
            val destination = p1 as Destination
            val parent = destination.parent
            // Returns the parent graph only when this destination is that graph's start
            // destination; a root destination or any other child gives null.
            if (parent == null || parent.startDestinationId != destination.id) null else parent
        }
        8 -> {
            // A firebase-sessions SessionEvent, a library this build does not ship: nothing to check.
            Unit
        }
        9 -> {
            p1 as Placeable.PlacementScope?
            Unit
        }
        10 -> {
            // An unidentified library handle type: nothing to check.
            Unit
        }
        11 -> {
            (p1 as LayerScope).alpha = 0.99F
            Unit
        }
        12 -> {
            val builder = p1 as OptionsBuilder
            // Navigation with these options reuses an instance already on top of the back stack
            // and restores previously saved state.
            builder.launchSingleTop = true
            builder.restoreState = true
            Unit
        }
        else -> {
            val statement = (p1 as SqlConnection).prepare("select count(*) from postEvent")
            try {
                // An empty result gives 0. The Long count is narrowed to Int, and finally closes
                // the statement on every path.
                if (statement.step()) statement.getLong(0).toInt() else 0
            } finally {
                statement.close()
            }
        }
    }
}
