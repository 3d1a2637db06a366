package app.book.ui;

import app.actions.NavOptionsBuilder;

import D1.M1_2;
import D1.y0_2;

import com.dalriza.sanatan.data.Post;

import java.util.ArrayList;
import java.util.Map;

/**
 * Click handler that opens the reader for targetId when it matches the loaded post, and otherwise
 * at the loaded post's first extra entry.
 */
public final class OpenReaderAction implements qa.a_2 {
    public final String targetId;
    public final BookScreen screen;
    public final y0_2 postState;

    public OpenReaderAction(String targetId, BookScreen screen, y0_2 postState) {
        this.targetId = targetId;
        this.screen = screen;
        this.postState = postState;
    }

    @Override
    public final Object a() {
        M1_2 state = this.postState;
        Post value = (Post) state.getValue();
        // Nothing happens until the post state holds a value.
        if (value != null) {
            Post current = (Post) state.getValue();
            String currentId;
            if (current == null || (currentId = current.get_id()) == null) {
                // Placeholder id so the comparison still runs when the loaded post has no id.
                currentId = "__";
            }
            String targetId = this.targetId;
            boolean same = za.u_2.q(targetId, currentId, false);
            BookScreen screen = this.screen;
            if (same) {
                // Route shape: books/reader/<bookId>/<targetId>.
                screen.navigate(C1.V_2.d("books/reader/", screen.book.get_id(), "/", targetId),
                        new NavOptionsBuilder(12));
            } else {
                Map<String, String> extras = value.mapExtra();
                ArrayList list = new ArrayList<>(extras.size());
                for (Map.Entry<String, String> entry : extras.entrySet()) {
                    list.add(entry);
                }
                // The first entry in mapExtra's iteration order decides the key. The route becomes
                // books/reader/<bookId>/<postId>/<key>.
                String key = (String) ((Map.Entry) da.s_2.f0(list)).getKey();
                screen.navigate(B9.r_2.j("books/reader/", screen.book.get_id(), "/", value.get_id(), "/")
                        .append(key).toString(), new NavOptionsBuilder(12));
            }
        }
        return ca.D_2.a;
    }
}
