/*
 * Abstract request carrying the events to send plus an extras byte array.
 */
package app.transport;

import events.EventRecord;

public abstract class BackendRequestBase {
    public abstract Iterable<EventRecord> getEvents();

    public abstract byte[] getExtras();
}
