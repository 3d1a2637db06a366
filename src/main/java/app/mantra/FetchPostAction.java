/*
 * Captures what is needed to ask the UserScreen for elite content for a post, and to run storage
 * permission handling afterwards. On invoke it builds a StoragePermissionAction from the context,
 * post, repository, both result launchers and the state. It then passes that action to
 * requestEliteContent together with the query and the post id.
 */
package app.mantra;

import androidx.compose.runtime.MutableState;

import android.content.Context;
import android.content.Intent;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.ActivityResult;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.dalriza.sanatan.data.Post;

import app.screen.UserScreen;

public final class FetchPostAction implements Function0<Unit> {
    public final UserScreen repository;
    public final String query;
    public final Post post;
    public final Context context;
    public final ManagedActivityResultLauncher<Intent, ActivityResult> onSuccess;
    /**
     * Launcher for a multiple-permission request whose result maps each permission to a granted
     * flag.
     */
    public final ManagedActivityResultLauncher<String[], Map<String, Boolean>> onFailure;
    /**
     * Shared state, passed unchanged into StoragePermissionAction.
     */
    public final MutableState state;

    public FetchPostAction(UserScreen userScreen, String str, Post post, Context context, ManagedActivityResultLauncher<Intent, ActivityResult> managedActivityResultLauncher, ManagedActivityResultLauncher<String[], Map<String, Boolean>> managedActivityResultLauncher_2, MutableState mutableState) {
        this.repository = userScreen;
        this.query = str;
        this.post = post;
        this.context = context;
        this.onSuccess = managedActivityResultLauncher;
        this.onFailure = managedActivityResultLauncher_2;
        this.state = mutableState;
    }

    /**
     * The post id is read at call time. The elite gate gets false and hands both launchers to
     * StoragePermissionAction in stored order, onSuccess first.
     */
    @Override
    public final Unit invoke() {
        String id = this.post.get_id();
        // The action is created here but not invoked; running it is left to requestEliteContent.
        StoragePermissionAction action = new StoragePermissionAction(this.context, this.post, this.repository, this.onSuccess, this.onFailure, this.state);
        this.repository.requestEliteContent(this.query, id, false, action);
        return Unit.INSTANCE;
    }
}
