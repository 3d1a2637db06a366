/*
 * Handles feed actions on a post, chosen by kind, and also supplies its own follow-up. Kind 0
 * records interest and opens the post, passing a kind 2 instance of this class to openPost. Kind 1
 * selects the post and opens the live wallpaper share sheet. Kind 2 selects the post through
 * selectPosts and navigates to the fixed videosongs route.
 */
package app.feed.actions;

import app.base.BaseViewModel;
import app.base.Session;
import app.home.HomeViewModel;
import app.interest.InterestTracker;
import app.wallpaper.LiveWallpaperShare;

import com.dalriza.sanatan.data.Post;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FeedNavigationLambda implements Function0 {
    public final int kind;
    public final HomeViewModel viewModel;
    public final Post post;

    public FeedNavigationLambda(HomeViewModel viewModel, Post post, int kind) {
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
                    // Tags are credited with weight 2.0 before the post is opened, so the interest
                    // is recorded even when the follow-up never runs.
                    tracker.addTags(session.user, tags, 2.0);
                    // The nested instance captures the same view model and post, so when openPost
                    // invokes it, the kind 2 branch below runs for this post.
                    BaseViewModel.openPost(viewModel, "feed", post.get_id(), new FeedNavigationLambda(viewModel, post, 2), 4);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    HomeViewModel viewModel = this.viewModel;
                    viewModel.session.postStore.selectPost(this.post.get_id());
                    // Selection comes first because openScreen is passed only the sheet.
                    viewModel.openScreen(LiveWallpaperShare.shareSheet);
                    return Unit.INSTANCE;
                }
            default:
                {
                    BaseViewModel viewModel = this.viewModel;
                    // The post id is passed through Aa.d_2.v before reaching selectPosts, which
                    // replaces the single-post selection used by the other branches.
                    viewModel.session.postStore.selectPosts(Aa.d_2.v(this.post.get_id()));
                    // The route string is fixed rather than built from the id, so the destination
                    // knows the post only through the store selection above.
                    viewModel.navigate("videosongs", new A1.h0_2(12));
                    return Unit.INSTANCE;
                }
        }
    }
}
