/*
 * Resolves a square whose side is the display's longer pixel edge; for example, 1080×2400 gives
 * 2400×2400.
 */
package app.layout

import android.content.Context

class ScreenSizeResolver(val context: Context) : SizeResolver {

   override suspend fun resolve(): Size2 {
      val px = context.resources.displayMetrics.run {
         maxOf(widthPixels, heightPixels)
      }

      // Px requires a positive value, so a zero display metric throws here.
      val length = Dimension.Px(px)
      return Size2(length, length)
   }

   override fun equals(other: Any?): Boolean {
      return this === other || (other is ScreenSizeResolver && context == other.context)
   }

   override fun hashCode(): Int {
      return context.hashCode()
   }
}
