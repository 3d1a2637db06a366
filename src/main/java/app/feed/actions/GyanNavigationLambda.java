/*
 * Opens either a share sheet or the gyan screen for a captured post, depending on kind. Kind 0
 * selects the post in the store and opens PostShareUiKt.shareSheet. Any other kind navigates to a
 * route assembled from a gyan prefix, the post's vtype and its id.
 */
package app.feed.actions;

import app.base.BaseViewModel;
import app.home.HomeViewModel;
import app.music.ui.PostShareUiKt;

import com.dalriza.sanatan.data.GyanContainerExtra;
import com.dalriza.sanatan.data.Post;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GyanNavigationLambda implements Function0 {
    public final int kind;
    public final HomeViewModel viewModel;
    public final Post post;

    public GyanNavigationLambda(HomeViewModel viewModel, Post post, int kind) {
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
                    // Selection must precede openScreen, because the sheet is opened without any
                    // reference to the post.
                    viewModel.session.postStore.selectPost(this.post.get_id());
                    viewModel.openScreen(PostShareUiKt.shareSheet);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Post post = this.post;
                    // gyanContainerExtra may return null. In that case null is passed in the vtype
                    // position of the route parts instead of throwing.
                    GyanContainerExtra extra = post.gyanContainerExtra();
                    String route = C1.V_2.d("gyan/", extra != null ? extra.getVtype() : null, "/", post.get_id());
                    BaseViewModel.navigateTo(this.viewModel, route);
                    return Unit.INSTANCE;
                }
        }
    }
}
