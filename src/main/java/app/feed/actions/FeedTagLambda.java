/*
 * Records strong interest in a post's tags and then opens it in the feed with a follow-up callback
 * chosen by kind. The two branches are identical except for that callback. Kind 0 passes a
 * GyanNavigationLambda of kind 1, and any other kind passes a PostActionLambda of kind 3. Both
 * capture the same view model and post.
 */
package app.feed.actions;

import app.base.BaseViewModel;
import app.base.Session;
import app.home.HomeViewModel;
import app.interest.InterestTracker;
import app.postactions.PostActionLambda;

import com.dalriza.sanatan.data.Post;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FeedTagLambda implements Function0 {
    public final int kind;
    public final HomeViewModel viewModel;
    public final Post post;

    public FeedTagLambda(HomeViewModel viewModel, Post post, int kind) {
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
                    Session session = viewModel.session;
                    InterestTracker tracker = session.postStore.interestTracker;
                    Post post = this.post;
                    List<String> tags = post.getTags();
                    // Weight 5.0 is higher than the 2.0 used by FeedNavigationLambda and
                    // BooksNavigationLambda. Tags are credited before openPost is called.
                    tracker.addTags(session.user, tags, 5.0);
                    // When run, the GyanNavigationLambda of kind 1 navigates to a gyan route built
                    // from the post's vtype and id.
                    BaseViewModel.openPost(viewModel, "feed", post.get_id(), new GyanNavigationLambda(viewModel, post, 1), 4);
                    return Unit.INSTANCE;
                }
            default:
                {
                    BaseViewModel viewModel = this.viewModel;
                    Session session = viewModel.session;
                    InterestTracker tracker = session.postStore.interestTracker;
                    Post post = this.post;
                    List<String> tags = post.getTags();
                    tracker.addTags(session.user, tags, 5.0);
                    // PostActionLambda takes its kind first and the view model last, the reverse
                    // of the argument order used by the constructors in this package.
                    BaseViewModel.openPost(viewModel, "feed", post.get_id(), new PostActionLambda(3, post, viewModel), 4);
                    return Unit.INSTANCE;
                }
        }
    }
}
