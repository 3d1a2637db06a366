/*
 * Immutable holder pairing a string tag with an int value; its static key names are the base-36
 * forms of 0 and 1, that is "0" and "1".
 */
package app.model;

import support.Defaults;

public final class TaggedValue implements Tagged {
    public final String tag;
    public final int value;
    public static final String KEY_TAG;
    public static final String KEY_VALUE;

    static {
        String prefix = Defaults.PREFIX;
        KEY_TAG = Integer.toString(0, 36);
        KEY_VALUE = Integer.toString(1, 36);
    }

    public TaggedValue(String tag, int value) {
        this.tag = tag;
        this.value = value;
    }
}
