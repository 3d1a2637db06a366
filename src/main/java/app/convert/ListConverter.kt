/*
 * Converts a value through the branch chosen by kind at construction, casting it first, so a value
 * of the wrong type throws ClassCastException. Kinds above 4 reach the last branch, which measures
 * back from the low half of f.
 */
package app.convert

import C1.M0_2
import com.dalriza.sanatan.data.MusicSectionExtra
import com.dalriza.sanatan.data.Post

class ListConverter(val kind: Int) : (Any?) -> Any? {
  override fun invoke(value: Any?): Any? {
    return when (kind) {
      0 -> {
        val list = value as List<*>
        O2.m_2((list[0] as Number).toFloat(), (list[1] as Number).toFloat())
      }
      1 -> {
        val list = value as List<*>
        val url = (list[0] as String?)!!
        val stylesValue = list[1]
        val saver = D2.S_2.j
        var styles: D2.b0_2? = null
        // A false or null styles entry leaves styles null and is never passed to the saver.
        if (stylesValue != false && stylesValue != null) {
          styles = (saver.x as (Any?) -> Any?).invoke(stylesValue) as D2.b0_2?
        }
        D2.j_2.b_2(url, styles)
      }
      2 -> {
        D2.g0_2((value as String?)!!)
      }
      3 -> {
        val posts = value as List<*>
        val filtered = ArrayList<Any?>()
        for (post in posts) {
          val extra: MusicSectionExtra? = (post as Post).musicSectionExtra()
          // Keeps only posts whose music extra has subtype "category"; posts with no extra are
          // dropped.
          if (extra?.subtype == "category") {
            filtered.add(post)
          }
        }
        filtered
      }
      4 -> {
        // Rounds both components, clamps them at zero and packs them into one long
        val size = value as b1.o_2
        val roundedWidth = Math.round(size.a)
        val width = if (roundedWidth < 0) 0 else roundedWidth
        val roundedHeight = Math.round(size.b)
        val height = if (roundedHeight >= 0) roundedHeight else 0
        // With 12.6 and -3.2, the width rounds to 13 and the height clamps to 0, giving 13 shl 32,
        // which is 55834574848.
        P2.l_2((0xFFFFFFFFL and height.toLong()) or (width.toLong() shl 32))
      }
      else -> {
        val state = value as M0_2
        val number = state.e()
        if (number != null) {
          // Subtracts number from the low 32 bits of f, so a low half of 8 and number 3 give
          // I2.h_2(5, 0).
          I2.h_2((0xFFFFFFFFL and state.f).toInt() - number.toInt(), 0)
        } else {
          null
        }
      }
    }
  }
}
