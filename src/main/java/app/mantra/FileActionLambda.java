/*
 * Two-argument composable wrapper that draws LikedMantraSection for kind 0 and MantraOverview for
 * any other kind. Both use the stored MantraScreenComponent and the composer passed in.
 */
package app.mantra;

public final class FileActionLambda implements qa.p_2 {
    public final int kind;
    public final MantraScreenComponent owner;

    /**
     * The middle int parameter is not stored; only kind selects the branch.
     */
    public FileActionLambda(MantraScreenComponent mantraScreenComponent, int i, int kind) {
        this.kind = kind;
        this.owner = mantraScreenComponent;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                D1.o_2 c = (D1.o_2) obj;
                ((Integer) obj2).intValue();
                MantraScreenKt.LikedMantraSection(this.owner, c, D1.u_2.e(1));
                return ca.D_2.a;
            default:
                D1.o_2 c_2 = (D1.o_2) obj;
                ((Integer) obj2).intValue();
                MantraScreenKt.MantraOverview(this.owner, c_2, D1.u_2.e(1));
                return ca.D_2.a;
        }
    }
}
