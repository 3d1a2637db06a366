/*
 * Passes its two strings unchanged to the superclass constructor and adds nothing else.
 */
package app.legacy;

import app.picture.b_2;

public final class StringPair extends b_2 {
    public StringPair(String str, String str2) {
        super(str, str2);
    }
}
