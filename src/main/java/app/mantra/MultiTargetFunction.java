/*
 * Sends j to one of three calls using three captured objects, chosen by the last constructor
 * argument. Id 0 calls MantraPlayerKt.LikeBox with a screen, a post and a PostScore. Id 1 calls
 * Content on a SupportChat.Item with a ScreenEntry and a String. Any other id calls
 * SupportChatModelsKt.MessageBubble with a window and two L1.f_2 values.
 */
package app.mantra;

import app.music.ui.SupportChat;
import app.music.ui.SupportChatModelsKt;
import app.music.ui.SupportMessageWindow;
import app.screen.ScreenEntry;
import app.screen.UserScreen;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.PostScore;

public final class MultiTargetFunction implements qa.p_2 {
    public final int $r8$classId;
    public final Object $owner;
    public final Object $item;
    public final Object $detail;

    /**
     * Each object must match the type the chosen branch casts it to, or j throws
     * ClassCastException.
     */
    public MultiTargetFunction(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.$r8$classId = i2;
        this.$owner = obj;
        this.$item = obj2;
        this.$detail = obj3;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        int i = this.$r8$classId;
        D1.o_2 composer = (D1.o_2) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // Each branch passes its own constant to D1.u_2.e (1, 385 or 433) instead of a
                // stored value.
                int flags = D1.u_2.e(1);
                MantraPlayerKt.LikeBox((UserScreen) this.$owner, (Post) this.$item, (PostScore) this.$detail, composer, flags);
                return ca.D_2.a;
            case 1:
                int flags2 = D1.u_2.e(385);
                ((SupportChat.Item) this.$owner).Content((ScreenEntry) this.$item, (String) this.$detail, composer, flags2);
                return ca.D_2.a;
            default:
                int flags3 = D1.u_2.e(433);
                SupportChatModelsKt.MessageBubble((SupportMessageWindow) this.$owner, (L1.f_2) this.$item, (L1.f_2) this.$detail, composer, flags3);
                return ca.D_2.a;
        }
    }
}
