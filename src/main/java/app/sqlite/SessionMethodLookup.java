/*
 * Returns a value chosen by variant. Variant 0 looks up SQLiteDatabase's hidden getThreadSession
 * method and makes it accessible, variant 1 returns D_2.a, and any other variant throws
 * IllegalStateException.
 */
package app.sqlite;

import android.database.sqlite.SQLiteDatabase;

import ca.D_2;

import java.lang.reflect.AccessibleObject;

public final class SessionMethodLookup implements qa.a_2 {
    public final int variant;

    public SessionMethodLookup(int i) {
        this.variant = i;
    }

    @Override
    public final Object a() {
        switch (variant) {
            case 0:
                AccessibleObject declaredMethod;
                // Any failure, whether the method is absent or setAccessible throws, gives null
                // rather than an exception.
                try {
                    declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    declaredMethod.setAccessible(true);
                } catch (Throwable e) {
                    declaredMethod = null;
                }
                return declaredMethod;
            case 1:
                return D_2.a;
            default:
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
        }
    }
}
