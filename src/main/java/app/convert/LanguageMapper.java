/*
 * Returns a string from the second argument, ignoring the first: kind 0 gives a FontName's name
 * and any other kind gives a LocaleItem locale's language tag.
 */
package app.convert;

import app.fonts.FontName;
import app.locale.LocaleItem;
import kotlin.jvm.functions.Function2;

public final class LanguageMapper implements Function2 {
    public final int kind;

    public LanguageMapper(int i6) {
        this.kind = i6;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch(kind) {
            case 0:
                return ((FontName)p1).name;
            default:
                return ((LocaleItem)p1).locale.toLanguageTag();
        }
    }
}
