/*
 * Value holder for a backend's reply: a status and the number of milliseconds to wait before the
 * next request. Equality accepts any BackendResponseBase with an equal status and the same wait.
 */
package app.transport;

public final class BackendResponseImpl extends BackendResponseBase {
    public final BackendResponseBase.Status status;
    public final long nextRequestWaitMillis;

    public BackendResponseImpl(BackendResponseBase.Status status, long nextRequestWaitMillis) {
        this.status = status;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public long getNextRequestWaitMillis() {
        return this.nextRequestWaitMillis;
    }

    @Override
    public BackendResponseBase.Status getStatus() {
        return this.status;
    }

    public boolean equals(Object object) {
        boolean result = false;
        if (object == this) {
            result = true;
        } else if (object instanceof BackendResponseBase) {
            BackendResponseBase other = (BackendResponseBase)object;
            if (this.status.equals(other.getStatus()) && this.nextRequestWaitMillis == other.getNextRequestWaitMillis()) {
                result = true;
            }
        }
        return result;
    }

    public int hashCode() {
        int statusHash = this.status.hashCode();
        long waitMillis = this.nextRequestWaitMillis;
        // Folds the 64-bit wait into 32 bits by XORing its halves, as Long.hashCode does. For
        // example, (1L << 32) | 1 folds to 0.
        int waitHash = (int)(waitMillis ^ waitMillis >>> 32);
        // Uses the same 1000003 mixing as BackendRequestImpl, with status in place of events.
        return waitHash ^ (statusHash ^ 1000003) * 1000003;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("BackendResponse{status=");
        stringBuilder.append(this.status);
        stringBuilder.append(", nextRequestWaitMillis=");
        stringBuilder.append(this.nextRequestWaitMillis);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
