/*
 * Composable callback that re-invokes one of three composables with a target, an item and a flag,
 * chosen by kind. Kinds 0 and 1 call PostItem or PostActions for a view model and a post. Any
 * other kind calls VideoViewer for a media player context and a URL string. Each branch passes the
 * stored changed mask with bit 0 set, and none of them reads the incoming flags argument.
 */
package app.feed.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.home.HomeViewModel;
import app.audio.MediaPlayerContext;
import app.audio.VideoViewerKt;

import com.dalriza.sanatan.data.Post;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PostFlagEffectLambda implements Function2 {
    public final int kind;
    public final Object target;
    /**
     * Holds a Post for kinds 0 and 1 but a String URL for any other kind, so its type must match
     * the kind.
     */
    public final Object item;
    public final boolean flag;
    public final int changed;

    public PostFlagEffectLambda(int changed, int kind, Object target, Object item, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.item = item;
        this.flag = flag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        int kind = this.kind;
        Composer composer = (Composer) composerValue;
        switch (kind) {
            case 0:
                {
                    // For example, a stored mask of 2 becomes 3 before normalising.
                    int updated = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Post post = (Post) this.item;
                    boolean flag = this.flag;
                    PostItemsKt.PostItem((HomeViewModel) target, post, flag, composer, updated);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Same inputs and mask handling as kind 0; only the composable called differs.
                    int updated = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Post post = (Post) this.item;
                    boolean flag = this.flag;
                    PostItemsKt.PostActions((HomeViewModel) target, post, flag, composer, updated);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updated = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // A non-String item throws ClassCastException here, while a null item is
                    // passed on as null.
                    String url = (String) this.item;
                    boolean flag = this.flag;
                    VideoViewerKt.VideoViewer((MediaPlayerContext) target, url, flag, composer, updated);
                    return Unit.INSTANCE;
                }
        }
    }
}
