/*
 * Opens the pbook screen or the book share sheet for a captured post, depending on kind. Kind 0
 * navigates by a route built from the post id. Any other kind selects the post and opens
 * ShareButtonsKt.bookShareSheet.
 */
package app.feed.actions;

import app.base.BaseViewModel;
import app.home.HomeViewModel;
import app.share.ShareButtonsKt;

import com.dalriza.sanatan.data.Post;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PbookNavigationLambda implements Function0 {
    public final int kind;
    public final HomeViewModel viewModel;
    public final Post post;

    public PbookNavigationLambda(HomeViewModel viewModel, Post post, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.post = post;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    String route = C1.W_2.j("pbook/", post.get_id());
                    BaseViewModel.navigateTo(this.viewModel, route);
                    return Unit.INSTANCE;
                }
            default:
                {
                    HomeViewModel viewModel = this.viewModel;
                    // Selecting first is required because openScreen receives only the sheet, not
                    // the post.
                    viewModel.session.postStore.selectPost(post.get_id());
                    viewModel.openScreen(ShareButtonsKt.bookShareSheet);
                    return Unit.INSTANCE;
                }
        }
    }
}
