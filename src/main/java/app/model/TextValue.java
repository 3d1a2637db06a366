/*
 * Immutable wrapper for one string, with KEY_TEXT set to the base-36 form of 0, the string "0".
 */
package app.model;

import support.Defaults;

public final class TextValue {
    public final String text;
    public static final String KEY_TEXT;

    static {
        String prefix = Defaults.PREFIX;
        KEY_TEXT = Integer.toString(0, 36);
    }

    public TextValue(String str) {
        this.text = str;
    }
}
