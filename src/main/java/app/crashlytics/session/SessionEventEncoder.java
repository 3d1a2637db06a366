/*
 * Serializes a SessionEvent as three keyed fields: a fixed SESSION_START event type, then the
 * event's session data and application info.
 */
package app.crashlytics.session;

import encoding.EncoderContext;
import encoding.FieldKey;
import encoding.ValueEncoder;

import java.io.IOException;

public final class SessionEventEncoder implements ValueEncoder {

    public static final SessionEventEncoder instance = new SessionEventEncoder();

    public static final FieldKey eventTypeKey = FieldKey.of("eventType");

    public static final FieldKey sessionDataKey = FieldKey.of("sessionData");

    public static final FieldKey applicationInfoKey = FieldKey.of("applicationInfo");

    @Override
    public final void encode(Object object, Object obj2) throws IOException {
        SessionEvent event = (SessionEvent) object;
        EncoderContext context = (EncoderContext) obj2;
        // getClass acts as a null check: a null event throws NullPointerException before any field
        // is written.
        event.getClass();
        // The event type is constant and never read from the event.
        context.putObject(eventTypeKey, PostRepo.SESSION_START);
        context.putObject(sessionDataKey, event.sessionData);
        context.putObject(applicationInfoKey, event.applicationInfo);
    }
}
