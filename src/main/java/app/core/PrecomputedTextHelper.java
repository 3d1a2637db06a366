/*
 * Calls build on the builder; the Params it produces is not returned.
 */
package app.core;

import android.text.PrecomputedText;

public final class PrecomputedTextHelper {

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        // Corresponds to: builder.build()
        builder.build();
    }
}
