/*
 * Converts a value through the branch chosen by kind, after casting the value to that branch's
 * type. There is no kind 5 branch, so kind 5 and kinds above 9 reach the last branch. The factory
 * constructor fixes kind at 9, which casts the value and then throws ca.l_2.
 */
package app.convert

class ConfigConverter(val kind: Int) : (Any?) -> Any? {
  constructor(factory: p5.j_2) : this(9)

  override fun invoke(value: Any?): Any? {
    return when (kind) {
      0 -> {
        val list = value as List<*>
        val start = (list[0] as Int?)!!
        val end = (list[1] as Int?)!!
        D2.c0_2(ra.k_2.b(start.toInt(), end.toInt()))
      }
      1 -> {
        // The value false selects P2.o_2.c. Any other value must be a list holding a Float amount
        // and a unit entry, and the saver must turn that unit entry into a non-null P2.p_2.
        if (value == false) {
          P2.o_2(P2.o_2.c)
        } else {
          val list = value as List<*>
          val amount = (list[0] as Float?)!!.toFloat()
          val unitValue = list[1]
          val unit = (if (unitValue != null) D2.S_2.x.x.invoke(unitValue) as P2.p_2? else null)!!
          P2.o_2(i8.a_2.D(amount, unit.a))
        }
      }
      // Integer division truncates toward zero, so 5 gives 2 and -5 gives -2.
      2 -> {
        (value as Int) / 2
      }
      3 -> {
        value as Double
        Unit
      }
      4 -> {
        // Packs the raw float bits, first component in the high bits
        val vector = value as b1.o_2
        // Masking the second value's bits stops a negative float's sign bit from filling the high
        // half; 1.0f and 1.0f pack to 0x3F8000003F800000.
        val packedValue =
            (vector.a.toRawBits().toLong() shl 32) or (vector.b.toRawBits().toLong() and 0xFFFFFFFFL)
        Y1.e_2(packedValue)
      }
      6 -> {
        val destination = value as d5.l_2
        if (destination is d5.n_2) {
          val graph = destination.B
          graph.a(graph.c)
        } else {
          null
        }
      }
      7 -> {
        value as m2.F_2?
        true
      }
      8 -> {
        val destination = value as d5.l_2
        val parent = destination.y
        if (parent == null || parent.B.c != destination.x.d) null else parent
      }
      9 -> {
        value as p5.b_2
        throw ca.l_2()
      }
      else -> {
        value as I2.I_2?
        Unit
      }
    }
  }
}
