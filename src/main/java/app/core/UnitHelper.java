/*
 * Holds one static method with an empty body; calling it has no effect.
 */
package app.core;

public final class UnitHelper {
    public static void doNothing() {}
}
