package app.book.ui;

import androidx.compose.runtime.State;

import com.dalriza.sanatan.data.Post;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler whose kind picks the action: 0 opens the reader; the other kinds do nothing.
 * first, second and third are cast per kind.
 */
public final class MultiAction implements Function0<Unit> {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiAction(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Unit invoke() {
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                {
                    Post value = (Post) ((State) third).getValue();
                    String chapterId = (String) first;
                    // When this check is true, the route is built from the loaded post's first
                    // extra entry. Otherwise chapterId goes straight into the route.
                    boolean noChapter = Intrinsics.areEqual(chapterId, "");
                    BookListScreen screen = (BookListScreen) second;
                    if (noChapter) {
                        // With no post loaded, the click is ignored.
                        if (value != null) {
                            Map<String, String> extras = value.mapExtra();
                            int size = extras.size();
                            ArrayList<Map.Entry<String, String>> list = new ArrayList<>(size);
                            for (Map.Entry<String, String> entry : extras.entrySet()) {
                                list.add(entry);
                            }
                            if (list.isEmpty()) {
                                return Unit.INSTANCE;
                            }
                            // The key of the first extra entry, in mapExtra's iteration order,
                            // ends the route books/reader/<bookId>/<postId>/<key>.
                            String key = list.get(0).getKey();
                            screen.navigate("books/reader/" + screen.getPost().get_id() + "/" + value.get_id() + "/"
                                    + key);
                        }
                    } else {
                        screen.navigate("books/reader/" + screen.getPost().get_id() + "/" + chapterId);
                    }
                    return Unit.INSTANCE;
                }
            case 1: // removed: code nothing in the app reaches (MusicListKt.OpenPost exists nowhere)
            case 2: // removed: code nothing in the app reaches (LoginHelper exists nowhere; sign-in is GoogleLogin's)
            default: // removed: code nothing in the app reaches (StatusProfileEditScreen.select does this status pick)
                return Unit.INSTANCE;
        }
    }
}
