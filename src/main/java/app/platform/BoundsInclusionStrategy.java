/*
 * Adapts a Kotlin two-argument function to Android's text inclusion strategy, so segment queries
 * are answered by a lambda.
 */
package app.platform;

import android.graphics.RectF;
import android.text.Layout;

import kotlin.jvm.functions.Function2;

/**
 * Answers segment inclusion by calling delegate.invoke with both rectangles.
 */
public final class BoundsInclusionStrategy implements Layout.TextInclusionStrategy {
    public final Function2 delegate;

    public BoundsInclusionStrategy(Function2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean isSegmentInside(RectF segmentBounds, RectF area) {
        // The delegate must return a Boolean; a null result fails when unboxed and any other type
        // fails the cast.
        return ((Boolean) this.delegate.invoke(segmentBounds, area)).booleanValue();
    }
}
