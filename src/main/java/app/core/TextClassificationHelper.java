/*
 * Three unrelated static wrappers: one creates a TextClassificationContext builder, one clears an
 * ImageDecoder's post processor, and one turns on line spacing from fallback fonts in a
 * StaticLayout builder.
 */
package app.core;

import android.graphics.ImageDecoder;
import android.text.StaticLayout;
import android.view.textclassifier.TextClassificationContext;

public final class TextClassificationHelper {

    public static TextClassificationContext.Builder createTextClassificationContextBuilder(
            String appPackageName, String widgetType) {
        // Corresponds to: new TextClassificationContext.Builder(appPackageName, widgetType)
        return new TextClassificationContext.Builder(appPackageName, widgetType);
    }

    public static void clearPostProcessor(ImageDecoder decoder) {
        // Passing null removes any post processor set on this decoder earlier.
        decoder.setPostProcessor(null);
    }

    public static void enableLineSpacingFromFallbacks(StaticLayout.Builder builder) {
        // Corresponds to: builder.setUseLineSpacingFromFallbacks(true)
        builder.setUseLineSpacingFromFallbacks(true);
    }
}
