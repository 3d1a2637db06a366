/*
 * A dimension is either undefined or a positive pixel count, and two Px values are equal exactly
 * when their counts match.
 */
package app.layout

sealed class Dimension {

   object Undefined : Dimension() {
      override fun toString(): String = "Dimension.Undefined"
   }

   class Px(val px: Int) : Dimension() {

      init {
         // A zero or negative count throws IllegalArgumentException.
         require(px > 0) { "px must be > 0." }
      }

      override fun equals(other: Any?): Boolean {
         return when (other) {
            is Px -> this.px == other.px
            else -> false
         }
      }

      override fun hashCode(): Int {
         return px
      }

      override fun toString(): String = px.toString()
   }
}
