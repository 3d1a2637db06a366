/*
 * Turns text style, locale and pager values into lists for saving, with kind choosing the branch.
 * The indent, locale group and paragraph spec branches delegate each part to a saver in Savers or
 * PlatformSavers within the same SaveScope, so nested values are saved recursively; kind 3
 * increments an Integer, and any other kind saves a pager position.
 */
package app.convert;

import java.util.ArrayList;
import java.util.List;

import app.collections.Arrays2;
import app.locale.LocaleGroup;
import app.locale.LocaleItem;
import app.pager.PagerPosition;
import app.saveable.SaveScope;
import app.style.Direction;
import app.style.HyphenMode;
import app.style.Indent;
import app.style.LineBreakMode;
import app.style.TextAlignment;
import app.units.UnitValue;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class ListMapper implements Function2 {
    public final int kind;

    public ListMapper(int i6) {
        this.kind = i6;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch(kind) {
            case 0: {
                SaveScope scope = (SaveScope) p0;
                Indent indent = (Indent)p1;
                TextSaver unitSaver = Savers.unitSaver;
                // First-line indent comes first, then rest-line indent, each wrapped as a
                // UnitValue and saved with unitSaver.
                return Arrays2.listOf(
                        Savers.save(new UnitValue(indent.firstLine), unitSaver, scope),
                        Savers.save(new UnitValue(indent.restLine), unitSaver, scope)
                );
            }
            case 1: {
                SaveScope scope = (SaveScope) p0;
                LocaleGroup localeGroup = (LocaleGroup) p1;
                List<LocaleItem> list = localeGroup.locales;
                // Presized to the locale count; locales are saved one by one in list order, so an
                // empty group gives an empty list.
                ArrayList arrayList = new ArrayList(list.size());
                int size = list.size();
                for (int i8 = 0; i8 < size; i8++) {
                    arrayList.add(Savers.save(list.get(i8), Savers.localeSaver, scope));
                }
                return arrayList;
            }
            case 2: {
                SaveScope scope = (SaveScope) p0;
                ParagraphSpec spec = (ParagraphSpec) p1;

                // Nine entries in a fixed order; each index holds one property, so adding or
                // reordering entries changes what every later index means.
                return Arrays2.listOf(
                                Savers.save(new TextAlignment(spec.alignment), Savers.alignmentSaver, scope),
                                Savers.save(new Direction(spec.direction), Savers.directionSaver, scope),
                                Savers.save(new UnitValue(spec.lineHeight), Savers.unitSaver, scope),
                                Savers.save(spec.indent, Savers.indentSaver, scope),
                                Savers.save(spec.platformStyle, PlatformSavers.platformStyleSaver, scope),
                                Savers.save(spec.lineHeightStyle, Savers.lineHeightStyleSaver, scope),
                                Savers.save(new LineBreakMode(spec.lineBreak), PlatformSavers.lineBreakSaver, scope),
                                Savers.save(new HyphenMode(spec.hyphens), Savers.hyphensSaver, scope),
                                Savers.save(spec.motion, PlatformSavers.motionSaver, scope)
                );
            }

            case 3:
                // Adds one to the first argument and ignores the second.
                return ((Integer)p0).intValue() + 1;

            default: {
                SaveScope scope = (SaveScope)p0;
                PagerPosition position = (PagerPosition) p1;
                // The offset fraction is clamped to between -0.5 and 0.5, so 0.7 is saved as 0.5
                // and -0.9 as -0.5; current page and page count are saved unchanged.
                return Arrays2.listOfValues(new Object[]{
                        position.currentPage(), RangesKt.coerceIn(position.pageOffsetFraction(), -0.5f, 0.5f), position.pageCount()});
            }
        }
    }
}
