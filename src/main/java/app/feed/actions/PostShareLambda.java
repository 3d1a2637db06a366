/*
 * Selects the captured post in the store and then opens a share sheet. Kind 0 opens
 * ShareButtonsKt.postShareSheet, and any other kind opens PostShareUiKt.shareSheet.
 */
package app.feed.actions;

import app.home.HomeViewModel;
import app.music.ui.PostShareUiKt;
import app.share.ShareButtonsKt;

import com.dalriza.sanatan.data.Post;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PostShareLambda implements Function0 {
    public final int kind;
    public final HomeViewModel viewModel;
    public final Post post;

    public PostShareLambda(HomeViewModel viewModel, Post post, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.post = post;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    HomeViewModel viewModel = this.viewModel;
                    // Selection comes first because openScreen is passed the sheet alone, so the
                    // store's selection is its only link to this post.
                    viewModel.session.postStore.selectPost(post.get_id());
                    viewModel.openScreen(ShareButtonsKt.postShareSheet);
                    return Unit.INSTANCE;
                }
            default:
                {
                    HomeViewModel viewModel = this.viewModel;
                    // Same order as kind 0; only the sheet differs.
                    viewModel.session.postStore.selectPost(post.get_id());
                    viewModel.openScreen(PostShareUiKt.shareSheet);
                    return Unit.INSTANCE;
                }
        }
    }
}
