/*
 * Creates a Store by name and reports readiness through isReady.
 */
package storage

public interface StoreFactory {
    public fun create(name: String): Store
    public val isReady: Boolean
}
