/*
 * Casts any object to OnBackInvokedCallback, throwing ClassCastException when the type does not
 * match.
 */
package app.actions;

import android.window.OnBackInvokedCallback;

public final class BackCallbackCasts {
   public static OnBackInvokedCallback cast(Object value) {
      return (OnBackInvokedCallback) value;
   }
}
