/*
 * Supplies a Size2 and may suspend until the size is known.
 */
package app.layout

interface SizeResolver {

   suspend fun resolve(): Size2
}
