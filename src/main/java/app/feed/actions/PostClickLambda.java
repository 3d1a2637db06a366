/*
 * Runs one of five click or callback actions, chosen by kind, each reading three untyped captured
 * slots with different types. Kind 0 selects a post together with a frame and opens it. Kind 1
 * decrements a shared counter under a bit check. Kinds 2 and 3 hand a like-event job and a
 * scroll-to-top job to C.d_2.v. Any other kind requests an AI status for a post when the user
 * qualifies. A second constructor stores the second and third arguments in swapped slots, so
 * callers must choose the constructor that matches the slot order the branch expects.
 */
package app.feed.actions;

import androidx.compose.runtime.MutableState;

import app.aistatus.AiStatusCallback;
import app.aistatus.AiStatusRequestsKt;
import app.aistatus.AiStatusViewModel;
import app.base.BaseViewModel;
import app.data.PostStore;
import app.feed.ReelsScreen;
import app.feed.ScrollToTopCoroutine;
import app.feed.SendLikeEventJob;
import app.home.HomeViewModel;
import app.payment.RubyBuyComponents;
import app.status.FrameParameter;
import app.status.FrameRenderer;

import com.dalriza.sanatan.data.Post;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PostClickLambda implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public PostClickLambda(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0:
                {
                    // The frame is looked up in FrameRenderer.frames by the int returned from k(),
                    // so that value must be a valid index into the list or get throws.
                    FrameParameter parameter = FrameRenderer.frames.get(((o1.b_2) first).k()).parameter;
                    HomeViewModel viewModel = (HomeViewModel) second;
                    PostStore store = viewModel.session.postStore;
                    Post post = (Post) third;
                    Pair pair = new Pair<>(post, parameter);
                    // The post and frame parameter are stored as one pair before openPost, so the
                    // frame is already set when the post opens.
                    store.selectedPostFrame.setValue(pair);
                    BaseViewModel.openPost(viewModel, "feed", post.get_id(), new PostOpenedLambda(viewModel, 0), 4);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ((L1.b_2.a_2) first).a();
                    AtomicInteger counter = ((L1.b_2) second).c;
                    // Example: with expected 3, a counter of 3 shifted left by 27 plus 5
                    // (402653189) becomes 402653188. With any other value in bits 27-30, the
                    // compareAndSet writes back the same value and the loop ends with no change.
                    int expected = ((ra.v_2) third).w;
                    int current;
                    // Decrements the counter only while bits 27-30 hold the expected value
                    do {
                        current = counter.get();
                    } while (!counter.compareAndSet(current, (current >>> 27 & 0xf) == expected ? current - 1 : current));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Ja.c_2 scheduler = Ca.U_2.a;
                    Ha.c_2 scope = Ca.E_2.a(Ja.b_2.y);
                    MutableState state = (MutableState) third;
                    ReelsScreen screen = (ReelsScreen) first;
                    String text = (String) second;
                    // The scope comes from Ca.E_2.a(Ja.b_2.y) rather than from a captured slot,
                    // unlike kind 3.
                    C.d_2.v(scope, null, new SendLikeEventJob(screen, text, state, null), 3);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    l1.H_2 listState = (l1.H_2) third;
                    HomeViewModel viewModel = (HomeViewModel) second;
                    ScrollToTopCoroutine job = new ScrollToTopCoroutine(listState, viewModel, null);
                    // Unlike kind 2, the first slot supplies the first argument to C.d_2.v.
                    C.d_2.v((Ca.D_2) first, null, job, 3);
                    return Unit.INSTANCE;
                }
            default:
                {
                    AiStatusViewModel viewModel = (AiStatusViewModel) first;
                    // Both checks must pass. A Ruby user with 9 points, or a non-Ruby user with
                    // any number of points, gets the buy sheet and no request is sent.
                    if (viewModel.session.user.isRuby() && viewModel.session.user.getPunya_points() >= 10L) {
                        MutableState loading = (MutableState) second;
                        // Loading is set to true before the request is made, and the
                        // AiStatusCallback of kind 0 receives this same state.
                        loading.setValue(Boolean.TRUE);
                        AiStatusRequestsKt.requestAiStatus(viewModel, ((Post) third).get_id(), new AiStatusCallback(loading, 0));
                    } else {
                        viewModel.showSheet(RubyBuyComponents.buySheet);
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Swaps the second and third arguments: the value passed as second is stored in third, and the
     * one passed as third is stored in second. The boolean only distinguishes this overload from
     * the first.
     */
    public PostClickLambda(Object first, Object second, Object third, int kind, boolean swapped) {
        this.kind = kind;
        this.first = first;
        this.third = second;
        this.second = third;
    }
}
