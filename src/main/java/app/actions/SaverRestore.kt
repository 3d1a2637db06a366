/*
 * Restore-side helper functions grouped in one Function1 class: invoke casts its untyped argument
 * to the type the chosen kind expects and returns a new value or Unit. An argument of the wrong
 * type raises ClassCastException, and any kind not matched by 0 to 11 runs the database query
 * branch.
 */
package app.actions

import animation.Vector2
import db.SqlConnection
import json.JsonValue
import jsonio.Quoting
import paint.PaintScope
import props.PropertyKeys
import props.PropertyReceiver
import status.Status
import style.LineStyle
import style.Shift
import text.TextSavers
import tree.TreeEntry
import unit.PackedOffset

// Holds several small functions; [kind] selects which one runs.
class SaverRestore(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            p1 as List<*>?
            Unit
        }
        1 -> Shift(p1 as Float)
        2 -> {
            val list = p1 as List<*>
            // Elements 0, 1 and 2 hold the saved alignment, trim and mode. A null element stays
            // null and then makes the !! below throw NullPointerException.
            val alignment = list[0]?.let { TextSavers.lineAlignment.restore(it) } as LineStyle.Alignment?
            val trim = list[1]?.let { TextSavers.lineTrim.restore(it) } as LineStyle.Trim?
            val mode = list[2]?.let { TextSavers.lineMode.restore(it) } as LineStyle.Mode?
            LineStyle(alignment!!.value, trim!!.value, mode!!.value)
        }
        3 -> p1
        4 -> {
            val entry = p1 as Map.Entry<*, *>
            val key = entry.key as String
            val value = entry.value as JsonValue
            val builder = StringBuilder()
            // Builds a JSON member: the quoted key, a colon, then the value's toString.
            Quoting.appendQuoted(key, builder)
            builder.append(':').append(value).toString()
        }
        5 -> {
            // Unpacks two floats stored in the high and low 32 bits.
            val offset = p1 as PackedOffset
            // Example: packed 0x3F80000040000000 restores x = 1.0 and y = 2.0.
            Vector2(
                Float.fromBits((offset.packed shr 32).toInt()),
                Float.fromBits((offset.packed and 0xffffffffL).toInt())
            )
        }
        6 -> {
            val status = p1 as Status?
            !(status != null && status.code == 2)
        }
        7 -> (p1 as TreeEntry).payload
        8 -> {
            val receiver = p1 as PropertyReceiver
            receiver.set(PropertyKeys.MARKER, Unit)
            Unit
        }
        9 -> {
            p1 as PaintScope
            Unit
        }
        // Integer division truncates toward zero, so 7 gives 3 and -7 gives -3.
        10 -> (p1 as Int) / 2
        11 -> p1 == null
        else -> {
            val statement = (p1 as SqlConnection).prepare("select distinct post_id from postEvent")
            // SQL NULL rows become null entries, and finally closes the statement even when step
            // or getText throws.
            try {
                val list = ArrayList<String?>()
                while (statement.step()) {
                    list.add(if (statement.isNull(0)) null else statement.getText(0))
                }
                list
            } finally {
                statement.close()
            }
        }
    }
}
