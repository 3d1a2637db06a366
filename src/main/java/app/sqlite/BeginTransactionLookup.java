/*
 * Finds, by reflection, the hidden beginTransaction method on the class returned by the
 * thread-session method held in DatabaseReflection.threadSessionMethod. The result is that Method,
 * or null when any step fails.
 */
package app.sqlite;

import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import java.lang.reflect.Method;

public final class BeginTransactionLookup implements qa.a_2 {
    @Override
    public final Object a() {
        // Any Throwable, such as a missing method or a failed class lookup, gives null, so callers
        // must treat null as unavailable.
        try {
            Method sessionMethod = (Method) ((ca.j_2) DatabaseReflection.threadSessionMethod).getValue();
            if (sessionMethod != null) {
                Class<?> returnType = sessionMethod.getReturnType();
                if (returnType != null) {
                    // The parameters must be exactly int, SQLiteTransactionListener, int,
                    // CancellationSignal; any other signature makes getDeclaredMethod throw, and
                    // the catch below returns null.
                    return returnType.getDeclaredMethod(
                            "beginTransaction",
                            Integer.TYPE,
                            SQLiteTransactionListener.class,
                            Integer.TYPE,
                            CancellationSignal.class
                    );
                }
            }
            return null;
        } catch (Throwable ignored) {
            return null;
        }
    }
}
