/*
 * A no-argument action bound to a post and a screen. Kind 0 logs a book-album click carrying the
 * post id and opens the book detail through UserScreen.openDetail. Any other kind routes by the
 * post's mtype to one of nine routes, most of which end in the post id. Each call returns
 * ca.D_2.a.
 */
package app.book.ui;

import app.analytics.Analytics;
import app.screen.UserScreen;

import com.dalriza.sanatan.data.GyanContainerExtra;
import com.dalriza.sanatan.data.Post;

public final class PostNavigationAction implements qa.a_2 {
    public final int kind;
    public final Post post;
    public final UserScreen screen;

    public PostNavigationAction(int i, Post post, UserScreen userScreen) {
        this.kind = i;
        this.post = post;
        this.screen = userScreen;
    }

    @Override
    public final Object a() {
        UserScreen navigator = this.screen;
        Post post = this.post;
        switch (this.kind) {
            case 0:
                // The analytics event is logged before navigation, so it is recorded even if
                // opening the detail fails.
                Analytics.instance.logEvent("BOOK_ALBUM_CLICKED", da.D_2.W(new ca.m_2<>("post_id", post.get_id())));
                UserScreen.openDetail(navigator, "book", post.get_id(), new D1.q_2(1, navigator, post), 4);
                return ca.D_2.a;
            default:
                // Routes the post to the screen matching its media type.
                int mtype = post.getMtype();
                // Codes map as follows: 231 to the mantra player, 1001 to the book list, 1003 to
                // pbook, 4002 to status, 4102 to live wallpaper, 7012 to gyan, 13001 to music,
                // 13004 to video songs and 13006 to ringtone. Any other value navigates nowhere.
                // For example, mtype 4102 with id "x9" goes to "wallpaper/live/x9".
                if (mtype != 231) {
                    if (mtype != 1001) {
                        if (mtype != 1003) {
                            if (mtype != 4002) {
                                if (mtype != 4102) {
                                    if (mtype != 7012) {
                                        if (mtype != 13001) {
                                            if (mtype != 13004) {
                                                if (mtype == 13006) {
                                                    UserScreen.navigateWithoutCallback(navigator, "set/ringtone/" + post.get_id());
                                                }
                                            } else {
                                                // The "videosongs" route carries no id, so the post
                                                // id is handed over through the user context's
                                                // videoIds before navigating.
                                                navigator.userContext.videoIds.i(Aa.d_2.v(post.get_id()));
                                                navigator.navigate("videosongs", new A1.h0_2(12));
                                            }
                                        } else {
                                            UserScreen.navigateWithoutCallback(navigator, "music/all/" + post.get_id());
                                        }
                                    } else {
                                        GyanContainerExtra extra = post.gyanContainerExtra();
                                        String string;
                                        // Falls back to "portrait" when the post has no extra or
                                        // its vtype is null. A post with no extra and id "p1" goes
                                        // to "gyan/portrait/p1".
                                        if (extra == null || (string = extra.getVtype()) == null) {
                                            string = "portrait";
                                        }
                                        UserScreen.navigateWithoutCallback(navigator, "gyan/" + string + "/" + post.get_id());
                                    }
                                } else {
                                    UserScreen.navigateWithoutCallback(navigator, "wallpaper/live/" + post.get_id());
                                }
                            } else {
                                UserScreen.navigateWithoutCallback(navigator, "status/all/" + post.get_id());
                            }
                        } else {
                            UserScreen.navigateWithoutCallback(navigator, "pbook/" + post.get_id());
                        }
                    } else {
                        UserScreen.navigateWithoutCallback(navigator, "books/list/" + post.get_id());
                    }
                } else {
                    UserScreen.navigateWithoutCallback(navigator, "mantra/player/ALL_MANTRA/" + post.get_id());
                }
                return ca.D_2.a;
        }
    }
}
