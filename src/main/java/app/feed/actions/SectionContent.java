/*
 * Composable-style callback with four targets picked by $type: an app item, a reels footer, a
 * reels screen through its companion, and, for any other type, a post carousel built from a list.
 * The two constructors fill $text and $type$1 in opposite order, so the case used must match the
 * constructor.
 */
package app.feed.actions;

import app.feed.ReelsScreen;
import app.feed.ReelsScreenKt;
import app.navigation.ScreenContainer;
import app.screen.UserContext;
import app.status.StatusScreenKt;
import com.dalriza.sanatan.data.Post;
import java.util.List;

public final class SectionContent implements qa.p_2 {
    public final int $type;
    public final int $$changed;
    public final Object $text;
    public final Object $type$1;
    public final Object $viewModel;

    /**
     * This constructor puts the second argument in $text and the third in $type$1, which is the
     * order that suits the default case, since that case casts $text to Post.
     */
    public SectionContent(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.$type = i2;
        this.$viewModel = obj;
        this.$text = obj2;
        this.$type$1 = obj3;
        this.$$changed = i;
    }

    /**
     * Java picks this constructor when the third argument is statically a String. The String goes
     * to $text and the second argument goes to $type$1, the order that cases 0 to 2 expect.
     */
    public SectionContent(Object obj, Object obj2, String str, int i, int i2) {
        this.$type = i2;
        this.$viewModel = obj;
        this.$type$1 = obj2;
        this.$text = str;
        this.$$changed = i;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        int i = this.$type;
        int i2 = this.$$changed;
        Object obj3 = this.$type$1;
        Object obj4 = this.$viewModel;
        D1.o_2 composer = (D1.o_2) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                num.intValue();
                int updateChangedFlags = D1.u_2.e(i2 | 1);
                AppPageContent.drawAppItem((ScreenContainer) obj4, (String) this.$text, (AppItem) obj3, composer, updateChangedFlags);
                return ca.D_2.a;
            case 1:
                num.intValue();
                int updateChangedFlags2 = D1.u_2.e(i2 | 1);
                ReelsScreenKt.drawFooter((ReelsScreen) obj4, (Post) obj3, (String) this.$text, composer, updateChangedFlags2);
                return ca.D_2.a;
            case 2:
                num.getClass();
                int updateChangedFlags3 = D1.u_2.e(i2 | 1);
                ((ReelsScreen.Companion) obj4).Screen((UserContext) obj3, (String) this.$text, composer, updateChangedFlags3);
                return ca.D_2.a;
            default:
                num.intValue();
                int updateChangedFlags4 = D1.u_2.e(i2 | 1);
                StatusScreenKt.PostCarousel((List) obj4, (Post) this.$text, (qa.l_2) obj3, composer, updateChangedFlags4);
                return ca.D_2.a;
        }
    }
}
