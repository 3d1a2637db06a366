/*
 * Captures the arguments of one GenderOption call so the call can be repeated later with a given
 * Composer. invoke casts its first argument to Composer and reads its second as a number, then
 * discards it. The stored initial and current genders, the counts map and the selection callback
 * are passed on unchanged.
 */
package app.share;

import com.dalriza.sanatan.data.Gender;
import functions.Function1;
import functions.Function2;
import java.util.Map;
import lang.Unit;
import app.functions.Composer;
import runtime.ComposerUtils;

public final class GenderFilterContent implements Function2 {
    public final Gender initialGender;
    public final Gender currentGender;
    public final Map counts;
    public final Function1 onSelect;
    /**
     * These flags go back to GenderOption with the lowest bit set by or-ing in 1, then pass
     * through updateChangedFlags.
     */
    public final int changedFlags;

    public GenderFilterContent(Gender gender, Gender gender2, Map map, Function1 function1, int i) {
        this.initialGender = gender;
        this.currentGender = gender2;
        this.counts = map;
        this.onSelect = function1;
        this.changedFlags = i;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        GenderSelectorKt.GenderOption(this.initialGender, this.currentGender, this.counts, this.onSelect, composer, ComposerUtils.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
