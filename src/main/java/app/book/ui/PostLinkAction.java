/*
 * A no-argument action that navigates from a screen to a route built from a post's id. Kind 0
 * always opens the book list for the post. Kind 1, built from a GodProfileScreen, opens the book
 * list for mtype 1001 and the pbook route for mtype 1003, and does nothing for any other type.
 */
package app.book.ui;

import app.screen.UserScreen;
import app.wallpaper.GodProfileScreen;

import com.dalriza.sanatan.data.Post;

public final class PostLinkAction implements qa.a_2 {
    public final int kind;
    public final Post post;
    public final UserScreen screen;

    public PostLinkAction(Post post, GodProfileScreen screen) {
        this.kind = 1;
        this.post = post;
        this.screen = screen;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                String concat = C1.W_2.j("books/list/", this.post.get_id());
                UserScreen.navigateWithoutCallback(this.screen, concat);
                return ca.D_2.a;
            default:
                Post post = this.post;
                int mtype = post.getMtype();
                // The cast holds because only the kind-1 constructor is used to reach this branch,
                // and that constructor takes a GodProfileScreen.
                GodProfileScreen userScreen = (GodProfileScreen) this.screen;
                if (mtype == 1001) {
                    // A post with id "b7" navigates to "books/list/b7".
                    UserScreen.navigateWithoutCallback(userScreen, "books/list/" + post.get_id());
                } else if (post.getMtype() == 1003) {
                    UserScreen.navigateWithoutCallback(userScreen, "pbook/" + post.get_id());
                }
                return ca.D_2.a;
        }
    }

    /**
     * Fixes kind 0, so this instance always opens the book list whatever the post type.
     */
    public PostLinkAction(UserScreen screen, Post post) {
        this.kind = 0;
        this.screen = screen;
        this.post = post;
    }
}
