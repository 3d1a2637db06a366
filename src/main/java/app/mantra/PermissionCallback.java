/*
 * Activity-result callback that ignores the result and launches the ringtone flow for the stored
 * post. It reads the current user from the UserScreen at call time. It then calls
 * RingtoneKt.launchRingTone with the context, the post, the user, no launcher and a
 * FlagSetterAction over the stored state.
 */
package app.mantra;

import androidx.compose.runtime.MutableState;

import android.content.Context;

import androidx.activity.result.ActivityResult;

import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.User;

import app.screen.UserScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionCallback implements Function1<ActivityResult, Unit> {
    public final Context context;
    public final Post post;
    public final UserScreen repository;
    public final MutableState state;

    public PermissionCallback(Context context, Post post, UserScreen userScreen, MutableState mutableState) {
        this.context = context;
        this.post = post;
        this.repository = userScreen;
        this.state = mutableState;
    }

    @Override
    public final Unit invoke(ActivityResult obj) {
        // The result must be non-null even though its contents are never read.
        Intrinsics.checkNotNullParameter(obj, "<unused var>");
        User user = this.repository.getUserContext().getUser();
        FlagSetterAction flagAction = new FlagSetterAction(this.state, 0);
        // A null launcher is passed here, whereas PermissionResultHandler forwards its own
        // launcher.
        RingtoneKt.launchRingTone(this.context, this.post, user, null, flagAction);
        return Unit.INSTANCE;
    }
}
