/*
 * Implements a one-argument callback with two unrelated behaviours selected by kind. Kind 0 acts
 * as a lifecycle effect: it creates a start-time holder, registers a RashiTimeObserver on the
 * owner, and returns a RashiLifecycleDisposable built from the same owner, observer and holder.
 * Any other kind draws an image at an offset inside a draw scope.
 */
package app.astro.rashi;

import androidx.lifecycle.LifecycleOwner;

import ca.D_2;

import com.dalriza.sanatan.data.Rashi;

import java.io.Serializable;

public final class ContentLambda implements qa.l_2 {
    public final int kind;
    public final Object target;
    public final Serializable captured;
    public final long longValue;
    public final Object extra;

    public ContentLambda(Object target, Serializable captured, long longValue, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.captured = captured;
        this.longValue = longValue;
        this.extra = extra;
    }

    @Override
    public final Object c(Object p1) {
        switch (this.kind) {
            case 0:
                {
                    ra.l_2.f((D1.X_2) p1, "$this$DisposableEffect");
                    // The same holder goes to both the observer and the disposable, so a start
                    // time recorded on resume is visible to both.
                    ra.w_2 startTime = new ra.w_2();
                    Rashi rashi = (Rashi) this.captured;
                    long longValue = this.longValue;
                    RashiTimeObserver observer = new RashiTimeObserver(startTime, rashi, longValue);
                    LifecycleOwner owner = (LifecycleOwner) this.target;
                    owner.getLifecycle().addObserver(observer);
                    return new RashiLifecycleDisposable(owner, observer, startTime, (RashiComponent) this.extra, rashi, longValue);
                }
            default:
                {
                    ra.x_2 imageRef = (ra.x_2) this.captured;
                    long longValue = this.longValue;
                    Z1.r_2 filter = (Z1.r_2) this.extra;
                    b2.b_2 drawScope = (b2.b_2) p1;
                    drawScope.j1();
                    // The translation's a and b components are applied before drawing and applied
                    // again negated afterwards; the finally block makes that second call run even
                    // if the draw call throws.
                    Y1.c_2 translation = (Y1.c_2) this.target;
                    A8.f_2 transform = drawScope.L0().a;
                    float dx = translation.a;
                    float dy = translation.b;
                    transform.q(dx, dy);
                    try {
                        C1.U_2.m(drawScope, (Z1.L_2) imageRef.w, longValue, 0L, 0.0F, filter, 0, 890);
                    } finally {
                        // Undo the translation applied above.
                        drawScope.L0().a.q(-dx, -dy);
                    }
                    return D_2.a;
                }
        }
    }
}
