/*
 * Static helpers around two platform APIs: one adds a visible line's bounds to a CursorAnchorInfo
 * builder, the other builds AdSelectionSignals from an empty JSON object.
 */
package app.actions;

import android.adservices.common.AdSelectionSignals;
import android.view.inputmethod.CursorAnchorInfo;

public final class CompatHelpers {
   public static void addLineBounds(CursorAnchorInfo.Builder builder, float left, float top, float right, float bottom) {
      builder.addVisibleLineBounds(left, top, right, bottom);
   }

   public static AdSelectionSignals emptySignals() {
      return AdSelectionSignals.fromString("{}");
   }
}
