/*
 * Holds one static method that takes nothing and does nothing.
 */
package app.platform;

public final class EmptyHelper {
    public static void doNothing() {
    }
}
