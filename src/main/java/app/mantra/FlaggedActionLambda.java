/*
 * Wraps MusicBasePlayerKt.BindViewModel as a two-argument callback, passing the stored
 * SearchViewModel and composer along with flags.
 */
package app.mantra;

import app.compose.effects.SearchViewModel;

public final class FlaggedActionLambda implements qa.p_2 {
    public final SearchViewModel source;
    public final int flags;

    public FlaggedActionLambda(SearchViewModel searchViewModel, int i) {
        this.source = searchViewModel;
        this.flags = i;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        D1.o_2 c = (D1.o_2) obj;
        ((Integer) obj2).intValue();
        // The low bit is forced on with flags | 1, so flags 4 becomes 5 before D1.u_2.e. The
        // incoming int is not used.
        MusicBasePlayerKt.BindViewModel(this.source, c, D1.u_2.e(this.flags | 1));
        return ca.D_2.a;
    }
}
