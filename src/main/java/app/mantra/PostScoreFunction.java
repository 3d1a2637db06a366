/*
 * Calls MantraPlayerKt.PostCover again with the captured post and progress value, using the
 * composer from j's first argument and flags from D1.u_2.e($$changed | 1).
 */
package app.mantra;

import com.dalriza.sanatan.data.Post;

public final class PostScoreFunction implements qa.p_2 {
    public final Post $item;
    public final float $progress;
    public final int $$changed;

    public PostScoreFunction(Post post, float progress, int i) {
        this.$item = post;
        this.$progress = progress;
        this.$$changed = i;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        D1.o_2 composer = (D1.o_2) obj;
        ((Integer) obj2).intValue();
        int flags = D1.u_2.e(this.$$changed | 1);
        float progress = this.$progress;
        MantraPlayerKt.PostCover(this.$item, progress, composer, flags);
        return ca.D_2.a;
    }
}
