/*
 * Two static wrappers over platform APIs: one creates a TextClassification request builder for the
 * range start to end of the text, the other makes an AnimatedImageDrawable repeat without end.
 */
package app.core;

import android.graphics.drawable.AnimatedImageDrawable;
import android.view.textclassifier.TextClassification;

public final class TextRequestHelper {
    public static TextClassification.Request.Builder createRequestBuilder(CharSequence text, int start, int end) {
        return new TextClassification.Request.Builder(text, start, end);
    }

    public static void setInfiniteRepeat(AnimatedImageDrawable drawable) {
        // -1 is the platform's REPEAT_INFINITE value.
        drawable.setRepeatCount(-1);
    }
}
