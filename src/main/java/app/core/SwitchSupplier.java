/*
 * Works as a Function0 whose result depends on kind. Kinds 0 and 2 read a ProvidableLocal and
 * return null. Kind 1 builds a reflective accessor over three InputMethodManager fields, and any
 * other kind returns EmptyValue.INSTANCE.
 */
package app.core;

import kotlin.jvm.functions.Function0;

import app.input.FieldAccessor;
import app.runtime.ProvidableLocal;
import app.values.EmptyValue;
import app.view.ViewLocals;

import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public final class SwitchSupplier implements Function0 {
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    ProvidableLocal local = LocalDefaults.local;
                    return null;
                }
            case 1:
                {
                    FieldAccessor.Accessor accessor;
                    try {
                        // The reflection runs again on every call; nothing here caches the fields.
                        Field declaredField = InputMethodManager.class.getDeclaredField("mServedView");
                        declaredField.setAccessible(true);
                        Field declaredField2 = InputMethodManager.class.getDeclaredField("mNextServedView");
                        declaredField2.setAccessible(true);
                        Field declaredField3 = InputMethodManager.class.getDeclaredField("mH");
                        declaredField3.setAccessible(true);
                        // The constructor takes mH first, then mServedView and mNextServedView,
                        // which is not the order they are looked up in.
                        accessor = new FieldAccessor.ReflectAccessor(declaredField3, declaredField, declaredField2);
                    } catch (NoSuchFieldException unused) {
                        // A NoSuchFieldException for any of the three fields gives the NoAccessor
                        // singleton, so callers always receive an accessor object.
                        accessor = FieldAccessor.NoAccessor.INSTANCE;
                    }
                    return accessor;
                }
            case 2:
                {
                    ProvidableLocal local = ViewLocals.local;
                    return null;
                }
            default:
                Object emptyValue = EmptyValue.INSTANCE;
                return emptyValue;
        }
    }

    public SwitchSupplier(int i) {
        this.kind = i;
    }

    public final int kind;
}
