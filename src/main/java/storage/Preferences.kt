/*
 * Declares a closeable key-value store keyed by Int, holding Double, Long and text values, with
 * size and presence queries, removal, clear, a Boolean-returning commit and reset.
 */
package storage

public interface Preferences : AutoCloseable {
    public val size: Int
    public fun isEmpty(): Boolean
    public fun containsKey(key: Int): Boolean
    public fun getDouble(key: Int): Double
    public fun putDouble(key: Int, value: Double)
    public fun getLong(key: Int): Long
    public fun putLong(key: Int, value: Long)
    public fun getString(key: Int): String?
    public fun getText(key: Int): String?
    public fun putText(key: Int, value: String)
    public fun remove(key: Int)
    public fun clear()
    public fun commit(): Boolean
    public fun reset()
}
