/*
 * Converts a value through the branch chosen by kind, casting it to that branch's type first;
 * kinds above 10 return the Int unchanged. Some branches act on the value itself, by setting
 * options.b or calling j1(), and return Unit. Kind 10 measures the code point or emoji that sits
 * before the cursor held in the low half of f.
 */
package app.convert

import C1.M0_2
import android.view.View
import androidx.navigation.compose.ComposeNavigator

class MappingConverter(val kind: Int) : (Any?) -> Any? {
  override fun invoke(value: Any?): Any? {
    return when (kind) {
      0 -> {
        O2.i_2(value as Int)
      }
      1 -> {
        O2.h_2(value as Int)
      }
      2 -> {
        O2.f_2.b_2(value as Int)
      }
      3 -> {
        P1.e_2(value as Map<*, *>)
      }
      4 -> {
        // Packs the rounded components into one long, first one in the high bits
        val vector = value as b1.o_2
        // Masking the low half stops a negative second value from sign-extending over the high
        // half, so 2.4 and -1.6 pack to 0x2FFFFFFFE.
        val packedValue =
            (Math.round(vector.a).toLong() shl 32) or (Math.round(vector.b).toLong() and 0xFFFFFFFFL)
        P2.j_2(packedValue)
      }
      5 -> {
        value as View
        Unit
      }
      6 -> {
        (value as b2.b_2).j1()
        Unit
      }
      7 -> {
        value as J3.a_2
        d5.h_2()
      }
      8 -> {
        val options = value as d5.t_2
        options.b = true
        Unit
      }
      9 -> {
        val destination = ((value as a1.p_2).c() as d5.e_2).x as ComposeNavigator.Destination
        // Walks every entry of the sequence built from the destination, touching only each entry's
        // class, and then returns null.
        val iterator = d5.l_2.a_2.b(destination).iterator()
        while (iterator.hasNext()) {
          val entry = iterator.next() as d5.l_2
          if (entry is ComposeNavigator.Destination) {
            entry.javaClass
            continue
          }
          if (entry is e5.d_2.a_2) {
            entry.javaClass
          }
        }
        null
      }
      10 -> {
        val state = value as M0_2
        val text: String = state.g_3.x
        val selection = state.f
        val cursor = (selection and 0xFFFFFFFFL).toInt()
        // Start of the code point (or emoji) before the cursor, -1 if none
        val offset: Int
        if (cursor > 0) {
          val emoji = t2.y_2.y()
          if (emoji == null) {
            offset = if (cursor > 0) Character.offsetByCodePoints(text, cursor, -1) else -1
          } else {
            // A negative start from emoji.b falls back to stepping back one code point with
            // Character.offsetByCodePoints.
            var start = emoji.b(text, cursor - 1)
            if (start < 0) {
              start = if (cursor > 0) Character.offsetByCodePoints(text, cursor, -1) else -1
            }
            offset = start
          }
        } else {
          offset = -1
        }
        if (offset != -1) {
          // Gives the distance from that start to the cursor. For "ab" with the cursor at 2 and no
          // emoji helper, the offset is 1, giving I2.h_2(1, 0); a surrogate pair before the cursor
          // gives 2.
          I2.h_2((0xFFFFFFFFL and state.f).toInt() - offset, 0)
        } else {
          null
        }
      }
      else -> {
        val number = value as Int
        number
      }
    }
  }
}
