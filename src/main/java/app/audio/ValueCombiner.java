/*
 * Bridges a Compose gesture callback to applyZoomAndPan by binding the stored width, height, scale
 * state and offset state, and returns that call's Boolean. Both Offsets are passed as packed
 * values and the Float is unboxed, so a null Float throws before the call is made.
 */
package app.audio;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import kotlin.jvm.functions.Function3;

/**
 * Passes a three-argument callback on to applyZoomAndPan. The Float third argument goes between
 * the two unwrapped Offset values.
 */
public final class ValueCombiner implements Function3<Offset, Offset, Float, Boolean> {
    public final float width;
    public final float height;
    public final MutableFloatState scaleState;
    public final MutableState<Offset> offsetState;

    public ValueCombiner(float width, float height, MutableFloatState scaleState, MutableState<Offset> offsetState) {
        this.width = width;
        this.height = height;
        this.scaleState = scaleState;
        this.offsetState = offsetState;
    }

    @Override
    public final Boolean invoke(Offset obj, Offset obj2, Float obj3) {
        return ZoomableComposeKt.applyZoomAndPan(this.width, this.height, this.scaleState, this.offsetState, obj.getPackedValue(), obj3.floatValue(), obj2.getPackedValue());
    }
}
