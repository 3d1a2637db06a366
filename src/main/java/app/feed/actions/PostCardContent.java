/*
 * Composable-style callback that redraws a music post by calling PostItemsKt.showMusicPost with
 * the container, post, selected flag and index captured at construction.
 */
package app.feed.actions;

import app.navigation.ScreenContainer;
import com.dalriza.sanatan.data.Post;

public final class PostCardContent implements qa.p_2 {
    public final int $index;
    public final int $$changed;
    public final boolean $isSelected;
    public final Post $post;
    public final ScreenContainer $viewModel;

    public PostCardContent(ScreenContainer screenContainer, Post post, boolean z, int i, int i2) {
        this.$viewModel = screenContainer;
        this.$post = post;
        this.$isSelected = z;
        this.$index = i;
        this.$$changed = i2;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        D1.o_2 composer = (D1.o_2) obj;
        ((Integer) obj2).intValue();
        // The Integer argument is only unboxed; the flags come from $$changed with bit 1 set,
        // passed through D1.u_2.e.
        int updateChangedFlags = D1.u_2.e(this.$$changed | 1);
        PostItemsKt.showMusicPost(this.$viewModel, this.$post, this.$isSelected, this.$index, composer, updateChangedFlags);
        return ca.D_2.a;
    }
}
