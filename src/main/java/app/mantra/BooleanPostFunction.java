/*
 * When j runs, calls MantraPlayerKt.NextMantraItem with the captured screen, post and playing
 * flag. It casts the first argument to D1.o_2 and passes flags from D1.u_2.e(385).
 */
package app.mantra;

import app.screen.UserScreen;
import com.dalriza.sanatan.data.Post;

public final class BooleanPostFunction implements qa.p_2 {
    public final UserScreen $appState;
    public final boolean $isPlaying;
    public final Post $item;

    public BooleanPostFunction(UserScreen userScreen, Post post, boolean isPlaying, int i) {
        this.$appState = userScreen;
        this.$item = post;
        this.$isPlaying = isPlaying;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        D1.o_2 composer = (D1.o_2) obj;
        ((Integer) obj2).getClass();
        int flags = D1.u_2.e(385);
        Post post = this.$item;
        boolean isPlaying = this.$isPlaying;
        MantraPlayerKt.NextMantraItem(this.$appState, post, isPlaying, composer, flags);
        return ca.D_2.a;
    }
}
