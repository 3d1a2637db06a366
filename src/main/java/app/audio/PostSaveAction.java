/*
 * Runs ClickableDfile again with the stored viewer context, id and click handler and the composer
 * given to j. The flags passed on are computed from the constant 1 alone, and j's second argument
 * is not used.
 */
package app.audio;

public final class PostSaveAction implements qa.p_2 {
    public final ViewerContext viewerContext;
    public final long id;
    public final qa.a_2 onClick;

    public PostSaveAction(ViewerContext viewerContext, long id, qa.a_2 onClick, int changed) {
        this.viewerContext = viewerContext;
        this.id = id;
        this.onClick = onClick;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        D1.o_2 composer = (D1.o_2) obj;
        ((Number) obj2).intValue();
        DfileViewerKt.ClickableDfile(this.viewerContext, this.id, this.onClick, composer, D1.u_2.e(1));
        return ca.D_2.a;
    }
}
