/*
 * Produces a Backend from just a name, with no creation context.
 */
package app.transport;

public interface BackendNamedFactory {
    public Backend create(String name);
}
