/*
 * Holds a single static method whose body is empty, so calling it has no effect.
 */
package app.notify;

public final class NoOpHelper {
    /** Does nothing. */
    public static void doNothing() {}
}
