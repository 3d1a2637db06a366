/*
 * Dispatches one UI action on invoke, in the same shape as TaskRunnable. Each instance fixes a
 * selector and two untyped slots, and invoke casts them to the chosen branch's types. The branches
 * cover navigation, analytics, tag scoring, outline drawing, press debouncing and opening
 * settings. Every branch returns Unit. Any selector outside 0 to 7 opens this app's system details
 * settings page, using the target as a Context and the payload as the launcher.
 */
package app.gyan.viewer;

import app.feed.actions.SubAppItem;
import app.repo.TagScoreRepo;
import app.screen.BottomSheetComponentType;
import app.screen.UserContext;
import app.screen.UserScreen;
import app.post.ui.RubyStatusScreen;
import app.audio.playback.PressState;
import app.dispatch2.PermissionLauncher;

import app.functions.MutableState;

import graphics.Shape;

import drawing.OutlineNode;

import node.NodeDrawScope;

import postlist.PostListScreen;

import navigation.Destinations;

import search.SearchAction;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Pair;
import kotlin.Unit;

import com.dalriza.sanatan.data.AiPlan;
import com.dalriza.sanatan.data.Post;

import kotlin.jvm.internal.Intrinsics;

import analytics.Analytics;

import kotlin.collections.MapsKt;

import kotlin.jvm.functions.Function0;

import java.util.List;

// Runs one of several UI actions, chosen by selector.
public final class UiActionRunnable implements Function0 {
    /**
     * 0 to 7 select fixed actions, and any other value falls to the settings-page branch.
     */
    public final int selector;
    /**
     * Both slots are cast per branch; for example, selector 7 needs a PressState target and a
     * Function0 payload.
     */
    public final Object target;
    public final Object payload;

    public UiActionRunnable(int selector, Object target, Object payload) {
        this.selector = selector;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        Object payload = this.payload;
        Object target = this.target;
        switch (this.selector) {
            // Confirms on the view model first, then clears the boolean held by the payload state.
            case 0: {
                ((ViewerViewModel) target).onConfirm();
                ((MutableState) payload).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 1: {
                SubAppItem subApp = (SubAppItem) target;
                BottomSheetComponentType destination = subApp.destination;
                UserScreen container = (UserScreen) payload;
                // A sub-app with a bottom-sheet destination opens that sheet; otherwise the screen
                // navigates by the sub-app's route.
                if (destination == null) {
                    UserScreen.navigateTo(container, subApp.route);
                } else {
                    container.navigate(destination);
                }
                // Navigation has already happened before this check, so a missing analytics
                // instance throws only after the user has moved.
                Analytics analytics = Analytics.instance;
                if (analytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                analytics.logEvent("SUB_APP_CLICKED", MapsKt.mapOf(new Pair<>("appname", subApp.appName)));
                return Unit.INSTANCE;
            }
            case 2: {
                UserContext userContext = ((UserScreen) target).userContext;
                TagScoreRepo tagScores = userContext.appState.tagScores;
                List<String> tags = ((Post) payload).getTags();
                // Passes the post's tags with a fixed score of 5.0 for the current user.
                tagScores.addScore(userContext.user, tags, 5.0);
                return Unit.INSTANCE;
            }
            case 3: {
                PostListScreen postList = (PostListScreen) target;
                // Selection is written to app state before navigating, so the detail destination
                // finds this post selected.
                postList.userContext.appState.selectPost(((Post) payload).get_id());
                postList.navigate(Destinations.POST_DETAIL);
                return Unit.INSTANCE;
            }
            case 4: {
                UserScreen screen = (UserScreen) target;
                Post post = (Post) payload;
                // Checked before anything else in this branch, so with no analytics instance
                // neither the event nor the click tracking happens.
                Analytics analytics = Analytics.instance;
                if (analytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                // The event carries the current search query together with the clicked post's id.
                String query = screen.userContext.appState.searchQuery();
                Pair queryPair = new Pair<>("query", query);
                String postId = post.get_id();
                analytics.logEvent("SEARCH_CLICKED", MapsKt.mapOf(queryPair, new Pair<>("postId", postId)));
                // Click tracking is filed under search with the post id, and a SearchAction
                // holding the post and the screen is the follow-up.
                UserScreen.trackClick(screen, "search", post.get_id(), new SearchAction(1, post, screen), 4);
                return Unit.INSTANCE;
            }
            case 5: {
                String ptype = ((AiPlan) payload).getPtype();
                RubyStatusScreen statusScreen = (RubyStatusScreen) target;
                // Stores the plan's ptype string in the screen's state.
                statusScreen.sewState.setValue(ptype);
                return Unit.INSTANCE;
            }
            case 6: {
                OutlineNode node = (OutlineNode) target;
                Shape shape = node.shape;
                NodeDrawScope drawScope = (NodeDrawScope) payload;
                // Rebuilds the stored outline from the node's shape for the current draw size and
                // layout direction.
                node.outline = shape.createOutline(drawScope.getSize(), drawScope.getLayoutDirection(), drawScope);
                return Unit.INSTANCE;
            }
            case 7: {
                PressState pressState = (PressState) target;
                Function0 event = (Function0) payload;
                // Ignores presses that come within 300 ms of the last handled one.
                if (System.currentTimeMillis() - pressState.timeMillis >= 300L) {
                    // The timestamp is taken after the event runs, so the window starts when the
                    // handler finishes. For example, a handler ending at t=1000 blocks presses
                    // until t=1300. If the handler throws, the timestamp is not updated.
                    event.invoke();
                    pressState.timeMillis = System.currentTimeMillis();
                }
                return Unit.INSTANCE;
            }
            default: {
                // The package URI built from the context's package name points the settings screen
                // at this app.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", ((Context) target).getPackageName(), null);
                intent.setData(uri);
                ((PermissionLauncher) payload).launch(intent);
                return Unit.INSTANCE;
            }
        }
    }
}
