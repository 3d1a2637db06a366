/*
 * Runs one of five no-argument callbacks chosen by kind, each casting its two captured objects,
 * value and owner, to different types. Kinds 0 to 3 perform a UI or database step and return Unit.
 * Any other kind returns a Boolean telling whether a cancellation coroutine was launched. The
 * casts in invoke decide what each kind needs in value and owner, so a runner built with a
 * mismatched pair fails with a ClassCastException only when it is invoked.
 */
package app.wallpaper;

import androidx.compose.runtime.MutableState;

import app.coroutine.CoroutineHost;
import app.feed.actions.FeedAction;
import app.functions.LocalKey;
import app.music.ui.PostShareUiKt;
import app.navigation.ScreenContainer;
import app.repo.PostActionRepo;
import app.screen.UserScreen;

import com.dalriza.sanatan.data.Post;

import data.connection.DbConnection;
import data.context.DbContext;
import data.room.RoomRunner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;

import tasks.TaskCanceller;
import tasks.TaskState;

public final class ActionRunner implements Function0 {

    public final int kind;

    public final Object value;

    public final Object owner;

    public ActionRunner(int kind, Object value, Object owner) {
        this.kind = kind;
        this.value = value;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        Object owner = this.owner;
        Object value = this.value;
        switch (this.kind) {
            case 0:
                // The post is read from the state when the callback runs, not when it was built,
                // so a share uses the current value; a null post makes this kind a no-op.
                Post post = (Post) ((MutableState) value).getValue();
                if (post != null) {
                    PostActionRepo.instance.sharePost(((UserScreen) owner).userContext.user, post);
                }
                return Unit.INSTANCE;
            case 1:
                String text = ((FeedAction) owner).text;
                UserScreen.navigateWithoutCallback((ScreenContainer) value, text);
                return Unit.INSTANCE;
            case 2:
                UserScreen userScreen = (UserScreen) owner;
                userScreen.userContext.viewModel.select((String) value);
                // The value is selected in the view model before the navigation state changes, so
                // the selection is already in place when the navigation change is applied.
                userScreen.setNavigationState(PostShareUiKt.shareTag);
                return Unit.INSTANCE;
            case 3:
                LocalKey localKey = DbContext.executionContext;
                Object result = RoomRunner.execute((DbConnection) owner, localKey);
                ((Ref.ObjectRef) value).element = result;
                return Unit.INSTANCE;
            default:
                TaskState taskState = (TaskState) value;
                boolean launched;
                // Worked case: an inactive task returns false and launches nothing. An active task
                // gets a TaskCanceller launched in the owner scope and returns true.
                if (taskState.isActive()) {
                    TaskCanceller canceller = new TaskCanceller(taskState, null);
                    CoroutineHost.launch((CoroutineScope) owner, null, canceller, 3);
                    launched = true;
                } else {
                    launched = false;
                }
                return Boolean.valueOf(launched);
        }
    }

    /**
     * Fixes kind 2, so value must be the string to select and owner the screen.
     */
    public ActionRunner(UserScreen userScreen, String value) {
        this.kind = 2;
        this.owner = userScreen;
        this.value = value;
    }
}
