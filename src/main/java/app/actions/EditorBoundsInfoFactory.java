/*
 * Returns a new, unconfigured EditorBoundsInfo.Builder on each call.
 */
package app.actions;

import android.view.inputmethod.EditorBoundsInfo;

public final class EditorBoundsInfoFactory {
   public static EditorBoundsInfo.Builder newBuilder() {
      return new EditorBoundsInfo.Builder();
   }
}
