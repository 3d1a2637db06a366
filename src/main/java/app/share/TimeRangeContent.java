/*
 * Replays an IndicatorBox call with the two stored long values each time it is invoked with a
 * Composer. The flags passed are always updateChangedFlags(1), and the second invoke argument is
 * read as a number and dropped.
 */
package app.share;

import functions.Function2;
import lang.Unit;
import app.functions.Composer;
import runtime.ComposerUtils;

public final class TimeRangeContent implements Function2 {
    public final long startTime;
    public final long endTime;

    public TimeRangeContent(int i, long j, long j2) {
        this.startTime = j;
        this.endTime = j2;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        AnimatedNavKt.IndicatorBox(this.startTime, this.endTime, composer, ComposerUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
