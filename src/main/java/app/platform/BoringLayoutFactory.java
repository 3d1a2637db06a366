/*
 * Builds a BoringLayout for single-line text through one static factory.
 */
package app.platform;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

public final class BoringLayoutFactory {
    public static BoringLayout createBoringLayout(CharSequence text, TextPaint paint, int width, Layout.Alignment align, BoringLayout.Metrics metrics, boolean includeFontPad, TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
        // Spacing multiplier is fixed at 1.0, extra spacing at 0, and the last argument enables
        // fallback line spacing.
        return new BoringLayout(text, paint, width, align, 1.0f, 0.0f, metrics, includeFontPad, ellipsize, ellipsizedWidth, true);
    }
}
