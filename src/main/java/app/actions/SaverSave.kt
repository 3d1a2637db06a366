package app.actions

import animation.Vector2
import com.dalriza.sanatan.data.PostWithScore
import db.SqlConnection
import font.Weight
import graphics.LayerScope
import input.ImeAction
import kit.Handle
import nav.Destination
import nav.OptionsBuilder
import placement.Placement
import session.SessionEvent
import text.Span
import unit.PackedOffset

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
        // Keeps the input order and drops the scores.
        4 -> (p1 as List<PostWithScore>).map { it.post }
        5 -> {
            // Packs two floats into the high and low 32 bits.
            val vector = p1 as Vector2
            val x = vector.x
            val y = vector.y
            // The mask stops sign extension. For y = -1.0f the raw bits are 0xBF800000, and toLong
            // alone gives 0xFFFFFFFFBF800000, which would overwrite the x half.
            PackedOffset((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL))
        }
        6 -> {
            p1 as Long
            Unit
        }
        7 -> {
            val destination = p1 as Destination
            val parent = destination.parent
            // Yields the parent only when this destination is the parent's start destination;
            // otherwise null.
            if (parent == null || parent.graphState.startId != destination.identity.id) null else parent
        }
        8 -> {
            p1 as SessionEvent
            Unit
        }
        9 -> {
            p1 as Placement.Scope?
            Unit
        }
        10 -> {
            p1 as Handle
            Unit
        }
        11 -> {
            (p1 as LayerScope).setAlpha(0.99F)
            Unit
        }
        12 -> {
            val builder = p1 as OptionsBuilder
            builder.launchSingleTop = true
            builder.restoreState = true
            Unit
        }
        else -> {
            val statement = (p1 as SqlConnection).prepare("select count(*) from postEvent")
            try {
                // count(*) returns one row; 0 covers a step that finds none. toInt truncates
                // counts above Int.MAX_VALUE.
                if (statement.step()) statement.getLong(0).toInt() else 0
            } finally {
                statement.close()
            }
        }
    }
}
