/*
 * Runs ImageViewer again for the stored viewer context and SimpleDfile with the composer given to
 * j, passing the stored flags combined with 1; j's second argument is read as a number but
 * otherwise unused.
 */
package app.audio;

import com.dalriza.sanatan.data.SimpleDfile;

public final class SimpleDfileAction implements qa.p_2 {
    public final ViewerContext viewerContext;
    public final SimpleDfile simpleDfile;
    public final int changedFlags;

    public SimpleDfileAction(ViewerContext viewerContext, SimpleDfile simpleDfile, int changedFlags) {
        this.viewerContext = viewerContext;
        this.simpleDfile = simpleDfile;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        D1.o_2 composer = (D1.o_2) obj;
        ((Number) obj2).intValue();
        ImageViewerKt.ImageViewer(this.viewerContext, this.simpleDfile, composer, D1.u_2.e(this.changedFlags | 1));
        return ca.D_2.a;
    }
}
