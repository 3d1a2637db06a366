/*
 * Composable-style callback with two constructors that fix $type: the first shows a wallpaper
 * post, and the second shows an image picker section with a title string, an enabled flag and a
 * content lambda.
 */
package app.feed.actions;

import app.navigation.ScreenContainer;
import app.share.ImageComponentsKt;
import com.dalriza.sanatan.data.Post;

public final class PostActionContent implements qa.p_2 {
    public final boolean $enabled;
    public final int $$changed;
    public final Object $onClose;
    public final Object $post;
    public final int $type;

    public PostActionContent(ScreenContainer screenContainer, Post post, boolean z, int i) {
        this.$type = 0;
        this.$onClose = screenContainer;
        this.$post = post;
        this.$enabled = z;
        this.$$changed = i;
    }

    /**
     * This constructor stores i2 as $$changed, puts the String in $onClose and puts the lambda in
     * $post.
     */
    public PostActionContent(String str, boolean z, qa.p_2 function2, int i, int i2) {
        this.$type = 1;
        this.$onClose = str;
        this.$enabled = z;
        this.$post = function2;
        this.$$changed = i2;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        switch (this.$type) {
            case 0:
                D1.o_2 composer = (D1.o_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = D1.u_2.e(this.$$changed | 1);
                PostItemsKt.showWallpaperPost((ScreenContainer) this.$onClose, (Post) this.$post, this.$enabled, composer, updateChangedFlags);
                return ca.D_2.a;
            default:
                D1.o_2 composer2 = (D1.o_2) obj;
                ((Integer) obj2).intValue();
                // For the picker the flags are always D1.u_2.e(1), and $$changed goes in as the
                // final argument instead of into the flags.
                int updateChangedFlags2 = D1.u_2.e(1);
                ImageComponentsKt.ImagePickerSection((String) this.$onClose, this.$enabled, (qa.p_2) this.$post, composer2, updateChangedFlags2, this.$$changed);
                return ca.D_2.a;
        }
    }
}
