/*
 * Captures the arguments of a playPostAudio call so it can be run again with the composer given to
 * j. The second argument to j is read as a number but otherwise ignored, and the stored flags are
 * combined with 1 before being passed on.
 */
package app.audio;

import com.dalriza.sanatan.data.Post;

public final class PostPlaybackAction implements qa.p_2 {
    public final Post post;
    public final int index;
    public final qa.a_2 onComplete;
    public final int changedFlags;

    public PostPlaybackAction(Post post, int index, qa.a_2 onComplete, int changedFlags) {
        this.post = post;
        this.index = index;
        this.onComplete = onComplete;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        D1.o_2 composer = (D1.o_2) obj;
        ((Number) obj2).intValue();
        AudioPlayerKt.playPostAudio(this.post, this.index, this.onComplete, composer, D1.u_2.e(this.changedFlags | 1));
        return ca.D_2.a;
    }
}
