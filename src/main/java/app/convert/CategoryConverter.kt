/*
 * Converts a value through the branch that the kind set at construction selects. invoke switches
 * on kind, casts the value to the type that branch expects and builds the result, so a value of
 * the wrong type throws ClassCastException. Kinds above 8 go to the last branch.
 */
package app.convert

import C1.M0_2
import com.dalriza.sanatan.data.MantraCategoryExtra
import com.dalriza.sanatan.data.Post
import q2.k0_2

class CategoryConverter(val kind: Int) : (Any?) -> Any? {
  override fun invoke(value: Any?): Any? {
    return when (kind) {
      0 -> {
        O2.j_2(value as Int)
      }
      1 -> {
        O2.o_2.a_2(value as Int)
      }
      2 -> {
        val posts = value as List<*>
        val filtered = ArrayList<Any?>()
        // Posts without a category extra are dropped, because the safe call gives null, which
        // never equals "god".
        for (post in posts) {
          val extra: MantraCategoryExtra? = (post as Post).mantraCategoryExtra()
          if (extra?.ctype == "god") {
            filtered.add(post)
          }
        }
        filtered
      }
      3 -> {
        val rect = value as Y1.c_2
        b1.q_2(rect.a, rect.b, rect.c, rect.d)
      }
      4 -> {
        value as a1.p_2?
        a1.X_2.c(2, i8.a_2.O(700, null, 6))
      }
      5 -> {
        value as Float
        Unit
      }
      6 -> {
        value as k0_2.a_2?
        Unit
      }
      7 -> {
        value as Int
        null
      }
      8 -> {
        val list = value as List<*>
        m1.J_2((list[0] as Number).toInt(), (list[1] as Number).toInt())
      }
      else -> {
        val state = value as M0_2
        val number = state.d()
        // Subtracts the low 32 bits of f from number, so number 10 with a low half of 4 gives
        // I2.h_2(0, 6).
        if (number != null) {
          I2.h_2(0, number.toInt() - (state.f and 0xFFFFFFFFL).toInt())
        } else {
          null
        }
      }
    }
  }
}
