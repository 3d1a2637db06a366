/*
 * Captures a video list screen, a post, a flag and a callback, and when called with a Composer it
 * renders PostCard again with all four in that order, plus flags from the constant 1. The callback
 * is passed on unchanged and is not run here.
 */
package app.music.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.dalriza.sanatan.data.Post;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RecomposeWithPost implements Function2 {

    public final VideoListScreen owner;
    public final Post post;
    public final boolean flag;
    public final Function0 callback;

    public RecomposeWithPost(final VideoListScreen owner, final Post post, final boolean flag, final Function0 callback, final int changed) {
        this.owner = owner;
        this.post = post;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        PostShareUiKt.PostCard(this.owner, post, flag, callback, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
