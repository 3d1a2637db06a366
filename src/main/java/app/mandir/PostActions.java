/*
 * Runs one of three post-related actions, chosen by kind. It launches a coroutine for a clicked
 * post, drops a post from a video screen's store and sets its share tag, or scrolls a pager-like
 * state forward on a given scope.
 */
package app.mandir;

import Ca.E_2;
import Ca.U_2;

import app.music.ui.ShareTag;
import app.music.ui.VideoListScreen;
import app.status.StatusViewScrollEffect;

import ca.D_2;

import com.dalriza.sanatan.data.Post;

public final class PostActions implements qa.a_2 {
    public final Object host;
    public final Object post;

    public PostActions(int kind, Object post, Object host) {
        this.kind = kind;
        this.post = post;
        this.host = host;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0: {
                Ja.c_2 dispatcher = U_2.a;
                // The coroutine runs on a new scope built from Ja.b_2.y, separate from the screen,
                // and gets the post and the screen.
                C.d_2.v(E_2.a(Ja.b_2.y), null, new MandirClickCoroutine((Post) post, (MandirListScreen) host, null), 3);
                return D_2.a;
            }
            case 1: {
                VideoListScreen screen = (VideoListScreen) host;
                // The post's id is the key removed from the store, and the share tag is set only
                // after that removal.
                screen.components.store.remove(((Post) post).get_id());
                screen.setShareTag(ShareTag.INSTANCE);
                return D_2.a;
            }
            default: {
                o1.b_2 state = (o1.b_2) post;
                // Scrolls on only while a next page exists.
                if (state.k() < state.n() - 1) {
                    C.d_2.v((Ca.D_2) host, null, new StatusViewScrollEffect(state, null), 3);
                }
                return D_2.a;
            }
        }
    }

    /**
     * Fixes kind 1; note this constructor takes host first, while the general one takes post
     * before host.
     */
    public PostActions(VideoListScreen host, Post post) {
        this.kind = 1;
        this.host = host;
        this.post = post;
    }

    public final int kind;
}
