/*
 * Closeable handle that opens Preferences by file name and reports whether it is open.
 */
package storage

public interface Store : AutoCloseable {
    public val isOpen: Boolean
    public fun open(fileName: String): Preferences
}
