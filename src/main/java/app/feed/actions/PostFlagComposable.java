/*
 * Re-invokes PostItemsKt.PostCard with a captured view model, post and flag. It passes the stored
 * changed mask with bit 0 set and never reads the incoming flags argument.
 */
package app.feed.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.home.HomeViewModel;

import com.dalriza.sanatan.data.Post;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PostFlagComposable implements Function2 {
    public final HomeViewModel viewModel;
    public final Post post;
    public final boolean flag;
    public final int changed;

    public PostFlagComposable(HomeViewModel viewModel, Post post, boolean flag, int changed) {
        this.viewModel = viewModel;
        this.post = post;
        this.flag = flag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        Composer composer = (Composer) composerValue;
        // For example, a stored mask of 4 becomes 5 before updateChangedFlags normalises it.
        int updated = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        Post post = this.post;
        boolean flag = this.flag;
        PostItemsKt.PostCard(viewModel, post, flag, composer, updated);
        return Unit.INSTANCE;
    }
}
