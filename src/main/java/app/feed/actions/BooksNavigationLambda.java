/*
 * Handles three click actions on a post from the home screen, chosen by kind. Kind 0 opens the
 * post's book list. Kind 1 credits the post's tags to the user's interests and then opens it as a
 * reel. Any other kind selects the post and opens the music share sheet. Every branch reads the
 * post id at invoke time rather than at construction.
 */
package app.feed.actions;

import app.base.BaseViewModel;
import app.base.Session;
import app.home.HomeViewModel;
import app.interest.InterestTracker;
import app.music.ui.PostShareUiKt;

import com.dalriza.sanatan.data.Post;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BooksNavigationLambda implements Function0 {
    public final int kind;
    public final HomeViewModel viewModel;
    public final Post post;

    public BooksNavigationLambda(HomeViewModel viewModel, Post post, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.post = post;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // The route is built from the fixed books prefix and the post id.
                    String route = C1.W_2.j("books/list/", this.post.get_id());
                    BaseViewModel.navigateTo(this.viewModel, route);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    BaseViewModel viewModel = this.viewModel;
                    Session session = viewModel.session;
                    InterestTracker tracker = session.postStore.interestTracker;
                    Post post = this.post;
                    List<String> tags = post.getTags();
                    // Interest is recorded before navigation with weight 2.0, the same weight
                    // FeedNavigationLambda uses for a plain open, while FeedTagLambda uses 5.0.
                    tracker.addTags(session.user, tags, 2.0);
                    // Unlike kind 0, which goes through BaseViewModel.navigateTo, this path calls
                    // navigate directly with an extra A1.h0_2 object built from 12.
                    viewModel.navigate(C1.W_2.j("reels/", post.get_id()), new A1.h0_2(12));
                    return Unit.INSTANCE;
                }
            default:
                {
                    HomeViewModel viewModel = this.viewModel;
                    // Selection comes first because openScreen is passed only the sheet, so the
                    // store's selection is the sheet's only link to this post.
                    viewModel.session.postStore.selectPost(this.post.get_id());
                    viewModel.openScreen(PostShareUiKt.shareSheet);
                    return Unit.INSTANCE;
                }
        }
    }
}
