/*
 * Value holder for a backend request that pairs an event list with an extras byte array. Equality
 * and hashing compare the array by content, so two requests match when their lists are equal and
 * their bytes are equal, even if the arrays are distinct objects.
 */
package app.transport;

import events.EventRecord;

import java.util.ArrayList;
import java.util.Arrays;

public final class BackendRequestImpl extends BackendRequestBase {
    public final ArrayList events;
    public final byte[] extras;

    public BackendRequestImpl(ArrayList events, byte[] extras) {
        this.events = events;
        this.extras = extras;
    }

    @Override
    public Iterable<EventRecord> getEvents() {
        return this.events;
    }

    @Override
    public byte[] getExtras() {
        return this.extras;
    }

    /**
     * Accepts any BackendRequestBase, not just this class. For this class it reads the extras
     * field directly instead of calling getExtras.
     */
    public boolean equals(Object object) {
        boolean result;
        if (object == this) {
            result = true;
        } else if (object instanceof BackendRequestBase) {
            BackendRequestBase other = (BackendRequestBase)object;
            result = this.events.equals(other.getEvents()) && Arrays.equals(this.extras, other instanceof BackendRequestImpl ? ((BackendRequestImpl)other).extras : other.getExtras()) ? true : false;
        } else {
            result = false;
        }
        return result;
    }

    public int hashCode() {
        // Computes (h(events) ^ 1000003) * 1000003 ^ h(extras). Both parts use content hashing, so
        // equal requests get equal hashes, and null extras hash to 0.
        return (this.events.hashCode() ^ 1000003) * 1000003 ^ Arrays.hashCode(this.extras);
    }

    public String toString() {
        String eventsText = String.valueOf(this.events);
        // Null extras print as "null" rather than failing.
        String extrasText = Arrays.toString(this.extras);
        int eventsLength = ((String)eventsText).length();
        // The extra 46 leaves room for the 32 characters of fixed text added around the two parts.
        StringBuilder stringBuilder = new StringBuilder(eventsLength + 46 + String.valueOf(extrasText).length());
        stringBuilder.append("BackendRequest{events=");
        stringBuilder.append((String)eventsText);
        stringBuilder.append(", extras=");
        stringBuilder.append(extrasText);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    // Not meant to be used; always throws.
    public BackendRequestImpl() {
        throw null;
    }
}
