/*
 * Calls a MantraPlayerKt function with the captured MantraPlayer: id 0 calls PlayCountHeader, and
 * any other id calls MantraDetails. Both pass the constant flags from D1.u_2.e(1).
 */
package app.mantra;

public final class ScreenContentFunction implements qa.p_2 {
    public final int $r8$classId;
    public final MantraPlayer $appState;

    /**
     * The third argument picks the branch; the second is not kept.
     */
    public ScreenContentFunction(MantraPlayer mantraPlayer, int i, int i2) {
        this.$r8$classId = i2;
        this.$appState = mantraPlayer;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        int i = this.$r8$classId;
        D1.o_2 composer = (D1.o_2) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                int flags = D1.u_2.e(1);
                MantraPlayerKt.PlayCountHeader(this.$appState, composer, flags);
                return ca.D_2.a;
            default:
                int flags2 = D1.u_2.e(1);
                MantraPlayerKt.MantraDetails(this.$appState, composer, flags2);
                return ca.D_2.a;
        }
    }
}
