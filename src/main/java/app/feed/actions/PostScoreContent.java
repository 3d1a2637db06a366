/*
 * Composable-style callback with two targets picked by $type: type 0 shows an app item with a post
 * and a comment string, and any other type draws a status post footer with a PostWithScore, a
 * FrameParameter and an action.
 */
package app.feed.actions;

import app.navigation.ScreenContainer;
import app.screen.UserScreen;
import app.status.FrameParameter;
import app.status.StatusProfileEditScreen;
import app.status.StatusScreenKt;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.PostWithScore;

public final class PostScoreContent implements qa.p_2 {
    public final Object $comment;
    public final UserScreen $context;
    public final Object $onClose;
    public final Object $post;
    public final int $$changed;
    public final int $type;

    /**
     * The fifth argument is the changed mask and the sixth is the type; j casts the three Object
     * arguments according to the type.
     */
    public PostScoreContent(UserScreen userScreen, Object obj, Object obj2, Object obj3, int i, int i2) {
        this.$type = i2;
        this.$context = userScreen;
        this.$post = obj;
        this.$onClose = obj2;
        this.$comment = obj3;
        this.$$changed = i;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        switch (this.$type) {
            case 0:
                D1.o_2 composer = (D1.o_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = D1.u_2.e(this.$$changed | 1);
                PostItemsKt.showAppItem((ScreenContainer) this.$context, (AppItem) this.$post, (Post) this.$onClose, (String) this.$comment, composer, updateChangedFlags);
                return ca.D_2.a;
            default:
                D1.o_2 composer2 = (D1.o_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = D1.u_2.e(this.$$changed | 1);
                // $context is declared as UserScreen but cast to StatusProfileEditScreen here, so
                // this case works only when the stored screen is a StatusProfileEditScreen and
                // otherwise throws ClassCastException.
                StatusScreenKt.PostFooter((StatusProfileEditScreen) this.$context, (PostWithScore) this.$post, (FrameParameter) this.$onClose, (qa.a_2) this.$comment, composer2, updateChangedFlags2);
                return ca.D_2.a;
        }
    }
}
