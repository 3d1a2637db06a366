/*
 * Maps a value through the branch chosen by kind at construction, casting it to that branch's type
 * first; kinds above 13 halve an Int. Several kinds only check the type and return Unit.
 */
package app.convert

import C1.M0_2
import android.util.Log
import q2.k0_2

class ResultMapper(val kind: Int) : (Any?) -> Any? {
  override fun invoke(value: Any?): Any? {
    return when (kind) {
      0 -> {
        O2.d_2(value as Int)
      }
      1 -> {
        D2.f0_2((value as String?)!!)
      }
      2 -> {
        val ex = value as s3.c_2
        // Logs the exception as a warning and returns I9.h_2.b, so the caller gets a value instead
        // of an exception.
        Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", ex)
        I9.h_2.b
      }
      3 -> {
        value as Q1.k_2?
        Unit
      }
      4 -> {
        b1.n_2((value as Int).toFloat())
      }
      5 -> {
        (value as b1.n_2).a
      }
      6 -> {
        value as k0_2.a_2?
        Unit
      }
      7 -> {
        (value as d5.e_2).B
      }
      8 -> {
        value as Y1.b_2?
        Unit
      }
      9 -> {
        g5.b_2.a_2(androidx.lifecycle.H_2.a(value as J3.a_2))
      }
      10 -> {
        value as k0_2.a_2?
        Unit
      }
      11 -> {
        val statement = value as y5.c_2
        val ids = ea.i_2<Int>()
        // Collects column 0 of each row as an Int for as long as T0() returns true, then passes
        // the list to E1.g.k.
        while (statement.T0()) {
          ids.add(statement.K(0).toInt())
        }
        E1.g.k(ids)
      }
      12 -> {
        val state = value as M0_2
        val number = state.b()
        if (number != null) {
          // Subtracts the low 32 bits of f from number, so number 9 and a low half of 4 give
          // I2.h_2(0, 5).
          I2.h_2(0, number.toInt() - (state.f and 0xFFFFFFFFL).toInt())
        } else {
          null
        }
      }
      13 -> {
        // Adds a styled range for links that carry any style
        val range = value as D2.c_2.c_3<*>
        val item = range.a
        if (item is D2.j_2) {
          val styles = item.a()
          if (styles != null &&
              (styles.a != null || styles.b != null || styles.c != null || styles.d != null)) {
            // The added range reuses the link's span style, or a default D2.V_2 when that style is
            // null, over the original bounds b and c. Links with no style at all get only the
            // original range.
            val linkStyles = (range.a as D2.j_2).a()
            var spanStyle = linkStyles?.a
            if (spanStyle == null) {
              spanStyle =
                  D2.V_2(
                      0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null,
                      65535)
            }
            return da.m_2.J(
                arrayOf<D2.c_2.c_3<*>>(range, D2.c_2.c_3(spanStyle, range.b, range.c)))
          }
        }
        da.m_2.J(arrayOf<D2.c_2.c_3<*>>(range))
      }
      else -> {
        (value as Int) / 2
      }
    }
  }
}
