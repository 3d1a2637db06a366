/*
 * Composable-style callback that redraws a post's action bar through PostItemsKt.showActionBar,
 * passing the stored container, post and click action.
 */
package app.feed.actions;

import app.navigation.ScreenContainer;
import com.dalriza.sanatan.data.Post;

public final class PostListContent implements qa.p_2 {
    public final int $$changed;
    public final qa.a_2 $onClick;
    public final Post $post;
    public final ScreenContainer $viewModel;

    public PostListContent(ScreenContainer screenContainer, Post post, qa.a_2 function0, int i) {
        this.$viewModel = screenContainer;
        this.$post = post;
        this.$onClick = function0;
        this.$$changed = i;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        D1.o_2 composer = (D1.o_2) obj;
        ((Integer) obj2).intValue();
        // The click action is passed through untouched, and the flags are D1.u_2.e($$changed | 1).
        int updateChangedFlags = D1.u_2.e(this.$$changed | 1);
        PostItemsKt.showActionBar(this.$viewModel, this.$post, this.$onClick, composer, updateChangedFlags);
        return ca.D_2.a;
    }
}
