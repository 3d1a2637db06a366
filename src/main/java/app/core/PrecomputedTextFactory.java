/*
 * Creates a new PrecomputedText.Params.Builder from the paint it is given and returns it to the
 * caller.
 */
package app.core;

import android.text.PrecomputedText;
import android.text.TextPaint;

public final class PrecomputedTextFactory {

    public static PrecomputedText.Params.Builder createPrecomputedParamsBuilder(
            TextPaint paint) {
        // Corresponds to: new PrecomputedText.Params.Builder(paint)
        return new PrecomputedText.Params.Builder(paint);
    }
}
