/*
 * Returns a new LineBreakConfig.Builder each time it is called.
 */
package app.actions;

import android.graphics.text.LineBreakConfig;

public final class LineBreakConfigs {
   public static LineBreakConfig.Builder newBuilder() {
      return new LineBreakConfig.Builder();
   }
}
