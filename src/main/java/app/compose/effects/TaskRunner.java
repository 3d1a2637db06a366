/*
 * Renders one of nine composable pieces chosen by id from two captured objects, after casting the
 * first argument to D1.o_2 and checking that the second is an Integer. Most branches pass
 * D1.u_2.e(1), while id 6 passes D1.u_2.e(49) and the default passes D1.u_2.e(7). A second
 * constructor builds id 5 with its own argument order.
 */
package app.compose.effects;

import app.book.ui.BookReaderComponent;
import app.book.ui.BookReaderKt;
import app.feed.FeedScreenKt;
import app.gyan.viewer.GyanPortraitScreen;
import app.gyan.viewer.GyanPortraitViewerKt;
import app.mandir.MandirDetailScreen;
import app.mandir.MandirScreenKt;
import app.music.ui.SupportChatBoxContext;
import app.music.ui.SupportChatModelsKt;
import app.payment.VipPlanScreenKt;
import app.payment.VipPlanState;
import app.screen.UserScreen;
import com.dalriza.sanatan.data.Post;

import java.util.List;

// Composable content with two captured values; the id selects which one it renders.
public final class TaskRunner implements qa.p_2 {
    public final int id;
    public final Object first;
    public final Object second;

    /**
     * The leading int is ignored, so only id selects the branch.
     */
    public TaskRunner(int unused, int id, Object first, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object j(Object p1, Object p2) {
        int id = this.id;
        D1.o_2 composer = (D1.o_2) p1;
        ((Integer) p2).getClass();
        switch (id) {
            case 0:
                LoginScreenKt.LoginDetails((LoginScreen) first, (String) this.second, composer, D1.u_2.e(1));
                return ca.D_2.a;
            case 1:
                BookReaderKt.NextChapterButton((BookReaderComponent) first, (String) this.second, composer, D1.u_2.e(1));
                return ca.D_2.a;
            case 2:
                Post post = (Post) this.second;
                GyanPortraitViewerKt.PostStats((GyanPortraitScreen) first, post, composer, D1.u_2.e(1));
                return ca.D_2.a;
            case 3:
                FeedScreenKt.PostCard((UserScreen) first, (Post) this.second, composer, D1.u_2.e(1));
                return ca.D_2.a;
            case 4:
                MandirScreenKt.CompletionButton((MandirDetailScreen) first, (qa.a_2) this.second, composer, D1.u_2.e(1));
                return ca.D_2.a;
            case 5:
                // The order flips here: the captured second object (the text) is passed before the
                // captured first (the chat context).
                SupportChatModelsKt.ChatInput((String) this.second, (SupportChatBoxContext) first, composer, D1.u_2.e(1));
                return ca.D_2.a;
            case 6:
                VipPlanScreenKt.FinalCancellation((VipPlanState) first, (qa.a_2) this.second, composer, D1.u_2.e(49));
                return ca.D_2.a;
            case 7:
                e5.j_2.b((Q1.o_2) first, (List) this.second, composer, D1.u_2.e(1));
                return ca.D_2.a;
            default:
                ((y1.a_2) first).b((qa.a_2) this.second, composer, D1.u_2.e(7));
                return ca.D_2.a;
        }
    }

    /**
     * Builds id 5 directly. The text is stored in second and the context in first, so the id 5
     * branch passes them in the order ChatInput takes. The int is ignored.
     */
    public TaskRunner(String text, SupportChatBoxContext context, int unused) {
        this.id = 5;
        this.second = text;
        this.first = context;
    }
}
