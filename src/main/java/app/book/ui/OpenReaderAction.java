/*
 * Click action that opens the book reader. It builds a route starting with books/reader/ and the
 * list screen's post id, and passes it to screen.navigate. It reads the current Post from
 * postState and does nothing when that is null. If targetId starts with the current post's id, the
 * route ends with targetId. Otherwise it ends with the current post's id and the first key of that
 * post's mapExtra map. An empty map means no navigation.
 */
package app.book.ui;

import androidx.compose.runtime.State;


import com.dalriza.sanatan.data.Post;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Map;

public final class OpenReaderAction implements Function0<Unit> {
    public final String targetId;
    public final BookListScreen screen;
    public final State<Post> postState;

    public OpenReaderAction(String targetId, BookListScreen screen, State<Post> postState) {
        this.targetId = targetId;
        this.screen = screen;
        this.postState = postState;
    }

    @Override
    public final Unit invoke() {
        State<Post> state = this.postState;
        Post value = state.getValue();
        if (value != null) {
            Post current = state.getValue();
            String currentId;
            // A null id falls back to "__", so the prefix test then matches only a target that
            // starts with two underscores.
            if (current == null || (currentId = current.get_id()) == null) {
                currentId = "__";
            }
            String targetId = this.targetId;
            // Case-sensitive prefix test. For example, target abc-7 with current id abc navigates
            // to books/reader/<list post id>/abc-7.
            boolean same = StringsKt.startsWith(targetId, currentId, false);
            BookListScreen screen = this.screen;
            if (same) {
                screen.navigate("books/reader/" + screen.getPost().get_id() + "/" + targetId);
            } else {
                Map<String, String> extras = value.mapExtra();
                ArrayList<Map.Entry<String, String>> list = new ArrayList<>(extras.size());
                for (Map.Entry<String, String> entry : extras.entrySet()) {
                    list.add(entry);
                }
                if (list.isEmpty()) {
                    return Unit.INSTANCE;
                }
                // Which key comes first follows the iteration order of the map that mapExtra
                // returns.
                String key = list.get(0).getKey();
                screen.navigate("books/reader/" + screen.getPost().get_id() + "/" + value.get_id() + "/"
                        + key);
            }
        }
        return Unit.INSTANCE;
    }
}
