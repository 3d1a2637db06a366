/*
 * Records System.nanoTime at first access, plus a zero default index.
 */
package util.timing

internal object Clock {
    val START_NANOS = System.nanoTime()
    const val DEFAULT_INDEX = 0
}
