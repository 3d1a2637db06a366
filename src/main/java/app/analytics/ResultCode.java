/*
 * Upload outcome states, each mapped to a fixed integer 0 to 3.
 */
package app.analytics;

public enum ResultCode {
    UNKNOWN(0),
    SUCCESS(1),
    FAILURE(2),
    BACKOFF(3);

    public final int value;

    ResultCode(int code) {
        this.value = code;
    }
}
