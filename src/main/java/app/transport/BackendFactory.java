/*
 * Builds a Backend from a creation context holding clocks and names.
 */
package app.transport;

public interface BackendFactory {
    public Backend create(CreationContext creationContext);
}
