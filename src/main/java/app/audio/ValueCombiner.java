package app.audio;

import D1.v0_2;
import D1.y0_2;

/**
 * Passes a three-argument callback on to applyZoomAndPan. The Float third argument goes between
 * the two unwrapped Y1.b_2 values.
 */
public final class ValueCombiner implements qa.q_2 {
    public final float minScale;
    public final float maxScale;
    public final v0_2 scaleState;
    public final y0_2 offsetState;

    public ValueCombiner(float minScale, float maxScale, v0_2 scaleState, y0_2 offsetState) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        this.scaleState = scaleState;
        this.offsetState = offsetState;
    }

    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        return ZoomableImageKt.applyZoomAndPan(this.minScale, this.maxScale, this.scaleState, this.offsetState, ((Y1.b_2) obj).a, ((Float) obj3).floatValue(), ((Y1.b_2) obj2).a);
    }
}
