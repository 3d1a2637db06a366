/*
 * Creates a new TextSelection request builder for the given text between the start and end
 * indices, and returns it.
 */
package app.core;

import android.view.textclassifier.TextSelection;

public final class TextSelectionFactory {

    public static TextSelection.Request.Builder createTextSelectionRequestBuilder(
            CharSequence text, int startIndex, int endIndex) {
        // Corresponds to: new TextSelection.Request.Builder(text, startIndex, endIndex)
        return new TextSelection.Request.Builder(text, startIndex, endIndex);
    }
}
