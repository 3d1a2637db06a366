/*
 * Holds one static method that returns immediately without effect.
 */
package app.core;

public final class NoOpHelperTwo {

    public static void noOp() {
    }

}
