/*
 * Contract for a transport backend that sends requests and decorates events.
 */
package app.transport;

import events.TransportEvent;

public interface Backend {
    public BackendResponseImpl send(BackendRequestImpl request);

    public TransportEvent decorate(TransportEvent event);
}
