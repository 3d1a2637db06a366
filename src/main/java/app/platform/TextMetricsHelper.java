/*
 * Static wrappers for boring-text measurement and line-break configuration on a static layout
 * builder.
 */
package app.platform;

import android.graphics.text.LineBreakConfig;
import android.text.BoringLayout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;

public final class TextMetricsHelper {
    public static BoringLayout.Metrics measureBoring(CharSequence text, TextPaint paint, TextDirectionHeuristic dir) {
        // Passes true for fallback line spacing and null so a new Metrics is allocated; the result
        // is null when the text is not boring.
        return BoringLayout.isBoring(text, paint, dir, true, null);
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }
}
