/*
 * Stores every argument of one FeedScreenKt2.textAction call, including the float value and the
 * timestamp, so that invoke can repeat the call with whatever Composer it is given.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import Z1.v_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FloatValueAction implements Function2 {
    public final Function0 callback;
    public final int extra;
    public final int flags;
    public final int mode;
    public final String name;
    public final v_2 source;
    public final long timestampUs;
    public final float value;

    public FloatValueAction(String name, int flags, v_2 source, float value, long timestampUs, Function0 callback, int mode, int extra) {
        this.name = name;
        this.flags = flags;
        this.source = source;
        this.value = value;
        this.timestampUs = timestampUs;
        this.callback = callback;
        this.mode = mode;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object input, Object changed) {
        Composer composer = (Composer) input;
        ((Integer) changed).getClass();
        // The changed bits come from the stored mode with the value 1 ORed in and run through
        // updateChangedFlags; the incoming changed argument is only cast-checked as an Integer,
        // and extra is passed separately as the final parameter.
        int changedBits = RecomposeScopeImplKt.updateChangedFlags(this.mode | 1);
        Function0 callback = this.callback;
        int extra = this.extra;
        FeedScreenKt2.textAction(this.name, this.flags, this.source, this.value, this.timestampUs, callback, composer, changedBits, extra);
        return Unit.INSTANCE;
    }
}
