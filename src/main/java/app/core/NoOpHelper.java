/*
 * Holds one static method whose body does nothing.
 */
package app.core;

public final class NoOpHelper {

    public static void noOp() {
    }

}
