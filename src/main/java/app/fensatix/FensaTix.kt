/*
 * Records objects whose crash was shielded, in a set backed by a WeakHashMap so entries do not
 * keep those objects alive, and reports the throwable when enabled and o_2.c() holds.
 */
package app.fensatix

import app.instrument.CrashReport
import app.instrument.ErrorReporter
import com.facebook.o_2
import java.util.Collections
import java.util.WeakHashMap

object FensaTix {
    val shieldedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    var enabled: Boolean = false

    fun isShielded(element: Any): Boolean {
        return shieldedObjects.contains(element)
    }

    fun shieldCrash(throwable: Throwable?, cause: Any) {
        if (!enabled) return
        // The cause is recorded before the reporting check, so isShielded returns true for it even
        // when nothing is reported.
        shieldedObjects.add(cause)
        if (o_2.c()) {
            ErrorReporter.report(throwable)
            CrashReport.Builder.category(throwable, CrashReport.ErrorCategory.FensaTix).save()
        }
    }
}
