/*
 * Pairs a width and a height Dimension. Equality and hashing compare both sides, so sizes can
 * serve as map keys.
 */
package app.layout

class Size2(
   val width: Dimension,
   val height: Dimension
) {

   companion object {
      /**
       * Both sides are Undefined rather than zero pixels, since Px rejects zero.
       */
      val ZERO = Size2(Dimension.Undefined, Dimension.Undefined)
   }

   override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is Size2) return false

      if (width != other.width) return false
      if (height != other.height) return false

      return true
   }

   override fun hashCode(): Int {
      var result = width.hashCode()
      result = 31 * result + height.hashCode()
      return result
   }

   override fun toString(): String = "Size(width=$width, height=$height)"
}
