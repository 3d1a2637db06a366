/*
 * Composable-style callback that redraws a sub-app entry by calling PostItemsKt.showSubAppItem
 * with the stored container, SubAppItem, post and title.
 */
package app.feed.actions;

import app.navigation.ScreenContainer;
import com.dalriza.sanatan.data.Post;

public final class PostDetailContent implements qa.p_2 {
    public final int $$changed;
    public final SubAppItem $info;
    public final Post $post;
    public final String $title;
    public final ScreenContainer $viewModel;

    public PostDetailContent(ScreenContainer screenContainer, SubAppItem subAppItem, Post post, String str, int i) {
        this.$viewModel = screenContainer;
        this.$info = subAppItem;
        this.$post = post;
        this.$title = str;
        this.$$changed = i;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        D1.o_2 composer = (D1.o_2) obj;
        ((Integer) obj2).intValue();
        // The flags are D1.u_2.e($$changed | 1). The Integer argument is unboxed, which throws
        // NullPointerException on null, and is otherwise ignored.
        int updateChangedFlags = D1.u_2.e(this.$$changed | 1);
        PostItemsKt.showSubAppItem(this.$viewModel, this.$info, this.$post, this.$title, composer, updateChangedFlags);
        return ca.D_2.a;
    }
}
