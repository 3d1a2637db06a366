/*
 * Runs UnknownFileTypeView again for the stored viewer context with the composer given to j,
 * combining the stored flags with 1; j's second argument is not used.
 */
package app.audio;

public final class PostRemoveAction implements qa.p_2 {
    public final ViewerContext viewerContext;
    public final int changedFlags;

    public PostRemoveAction(ViewerContext viewerContext, int changedFlags) {
        this.viewerContext = viewerContext;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        D1.o_2 composer = (D1.o_2) obj;
        ((Number) obj2).intValue();
        DfileViewerKt.UnknownFileTypeView(this.viewerContext, composer, D1.u_2.e(this.changedFlags | 1));
        return ca.D_2.a;
    }
}
