/*
 * Declares a conversion from T to a nullable V, given the request's options.
 */
package app.fetch

import coil.request.Options as RequestTarget

interface Mapper<T, V> {
  fun map(data: T, target: RequestTarget): V?
}
