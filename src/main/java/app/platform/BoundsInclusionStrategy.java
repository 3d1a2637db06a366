package app.platform;

import android.graphics.RectF;
import android.text.Layout;

import D2.a_2;

/**
 * Answers segment inclusion by calling delegate.j with both rectangles.
 */
public final class BoundsInclusionStrategy implements Layout.TextInclusionStrategy {
    public final a_2 delegate;

    public BoundsInclusionStrategy(a_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean isSegmentInside(RectF segmentBounds, RectF area) {
        // A null or non-Boolean result from the delegate throws here.
        return ((Boolean) this.delegate.j(segmentBounds, area)).booleanValue();
    }
}
