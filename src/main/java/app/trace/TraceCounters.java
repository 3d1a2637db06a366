/*
 * Static wrappers over android.os.Trace: one reports whether tracing is enabled, and the other
 * sets a named counter, reordering the arguments from (value, name) to Trace's (name, value).
 */
package app.trace;

import android.os.Trace;

public final class TraceCounters {
    public static boolean isTraceEnabled() {
        return Trace.isEnabled();
    }

    public static void setTraceCounter(int i, String str) {
        Trace.setCounter(str, i);
    }
}
