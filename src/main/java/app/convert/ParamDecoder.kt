/*
 * Decodes a value through the branch chosen by kind at construction, casting it first; kinds above
 * 7 reach the last branch. List branches pass each positional entry through a converter from
 * D2.S_2 or D2.U_2. They then demand non-null results with !!, so a missing required entry throws
 * NullPointerException.
 */
package app.convert

import app.animation.t0_2

class ParamDecoder(val kind: Int) : (Any?) -> Any? {
  override fun invoke(value: Any?): Any? {
    return when (kind) {
      0 -> {
        H2.z_2(value as Int)
      }
      1 -> {
        val list = value as List<*>
        val ranges = ArrayList<Any?>(list.size)
        // Each element is converted in turn. A null or false element yields null, and the !! then
        // throws, so a returned list holds one non-null range per input element.
        for (index in 0 until list.size) {
          val item = list[index]
          val saver = D2.S_2.c
          val range: D2.c_2.c_3<*>? =
              if (item == false || item == null) {
                null
              } else {
                (saver.x as (Any?) -> Any?).invoke(item) as D2.c_2.c_3<*>?
              }
          ranges.add(range!!)
        }
        ranges
      }
      2 -> {
        val tag = value as String
        val locale = K2.f_2.a.c(tag)
        K2.c_2(locale)
      }
      3 -> {
        // Reads nine positional entries. Align, direction, line height, line break and hyphens are
        // required. Indent, platform style, line height style and motion may be false or null, and
        // then they stay null.
        val list = value as List<*>
        val alignValue = list[0]
        val textAlign = (if (alignValue != null) D2.S_2.r.x.invoke(alignValue) as O2.h_2? else null)!!
        val directionValue = list[1]
        val textDirection =
            (if (directionValue != null) D2.S_2.s.x.invoke(directionValue) as O2.j_2? else null)!!
        val heightValue = list[2]
        val lineHeight = (if (heightValue != null) D2.S_2.w.x.invoke(heightValue) as P2.o_2? else null)!!
        val indentValue = list[3]
        val textIndent =
            if (indentValue == false || indentValue == null) null
            else (D2.S_2.m.x as (Any?) -> Any?).invoke(indentValue) as O2.n_2?
        val platformValue = list[4]
        val platformStyle =
            if (platformValue == false || platformValue == null) null
            else (D2.U_2.a.x as (Any?) -> Any?).invoke(platformValue) as D2.w_2?
        val heightStyleValue = list[5]
        val lineHeightStyle =
            if (heightStyleValue == false || heightStyleValue == null) null
            else (D2.S_2.B.x as (Any?) -> Any?).invoke(heightStyleValue) as O2.f_2?
        val breakValue = list[6]
        // Unlike the optional entries, a false or null value here still becomes null, and the !!
        // throws.
        val lineBreak =
            (if (breakValue == false || breakValue == null) null
            else (D2.U_2.c.x as (Any?) -> Any?).invoke(breakValue) as O2.e_2?)!!
        val hyphensValue = list[7]
        val hyphens = (if (hyphensValue != null) D2.S_2.t.x.invoke(hyphensValue) as O2.d_2? else null)!!
        val motionValue = list[8]
        val textMotion =
            if (motionValue != false && motionValue != null)
                (D2.U_2.d.x as (Any?) -> Any?).invoke(motionValue) as O2.o_2?
            else null
        D2.t_2(
            textAlign.a,
            textDirection.a,
            lineHeight.a,
            textIndent,
            platformStyle,
            lineHeightStyle,
            lineBreak.a,
            hyphens.a,
            textMotion,
        )
      }
      4 -> {
        value as I5.b_2
      }
      5 -> {
        R6.c_2(value as List<*>)
      }
      6 -> {
        val layer = value as app.animation.U_2
        // Compares layer.C before and after the d call, and acts only when the value changed.
        val previous = layer.C
        ((t0_2.b as Lazy<*>).value as Q1.q_2).d(layer, t0_2.a, layer.D)
        val current = layer.C
        if (previous != current) {
          val animation = layer.K
          // If an animation exists and its a exceeds the new C, layer.N() is called. Otherwise its
          // g becomes C, and when b is null, h is recomputed from (1 - e.a(0)) times C. Without an
          // animation, layer.Q() is called only when the new C is nonzero.
          if (animation != null) {
            if (animation.a > current) {
              layer.N()
            } else {
              animation.g = current
              if (animation.b == null) {
                animation.h = ta.a_2.c((1.0 - animation.e.a(0)) * layer.C)
              }
            }
          } else if (current != 0L) {
            layer.Q()
          }
        }
        Unit
      }
      // Reverses ResultMapper kind 4, which builds b1.n_2 from an Int turned into a Float.
      7 -> {
        (value as b1.n_2).a.toInt()
      }
      else -> {
        e5.a_2(androidx.lifecycle.H_2.a(value as J3.a_2))
      }
    }
  }
}
