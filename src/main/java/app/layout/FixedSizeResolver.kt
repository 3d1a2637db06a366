/*
 * Resolves straight away to the size given at construction, and two resolvers are equal when they
 * hold equal sizes.
 */
package app.layout

class FixedSizeResolver(
   val size: Size2
) : SizeResolver {

   override suspend fun resolve(): Size2 = size

   override fun equals(other: Any?): Boolean {
      return this === other || (other is FixedSizeResolver && size == other.size)
   }

   override fun hashCode(): Int {
      return size.hashCode()
   }
}
