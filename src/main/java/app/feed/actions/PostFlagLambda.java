/*
 * Re-invokes PostItemsKt.PostCard for kind 0, or PostItemsKt.PostPreview for any other kind, with
 * the same captured view model, post and flag. Kind 0 behaves exactly like PostFlagComposable.
 */
package app.feed.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.home.HomeViewModel;

import com.dalriza.sanatan.data.Post;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PostFlagLambda implements Function2 {
    public final int kind;
    public final HomeViewModel viewModel;
    public final Post post;
    public final boolean flag;
    public final int changed;

    public PostFlagLambda(HomeViewModel viewModel, Post post, boolean flag, int changed, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.post = post;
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
                    // Bit 0 is set on the stored mask before normalising, so 6 becomes 7. The
                    // incoming flags argument is ignored.
                    int updated = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Post post = this.post;
                    boolean flag = this.flag;
                    PostItemsKt.PostCard(viewModel, post, flag, composer, updated);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Same inputs and mask handling as kind 0; only the composable called differs.
                    int updated = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Post post = this.post;
                    boolean flag = this.flag;
                    PostItemsKt.PostPreview(viewModel, post, flag, composer, updated);
                    return Unit.INSTANCE;
                }
        }
    }
}
