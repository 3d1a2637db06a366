/*
 * On invoke, collects the permissions still missing, which here can only be WRITE_EXTERNAL_STORAGE
 * on API 28 or lower. If nothing is missing, it calls RingtoneKt.launchRingTone with the context,
 * the post, the current user, the Intent launcher and a FlagSetterAction that sets loadingState to
 * true. Otherwise it requests the missing permissions through the String-array launcher, and
 * launchRingTone is not called during this invocation. Nothing in this class handles the
 * permission result.
 */
package app.mantra;

import androidx.compose.runtime.MutableState;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.ActivityResult;
import androidx.core.content.ContextCompat;

import app.screen.UserScreen;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.User;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class StoragePermissionAction implements Function0<Unit> {
    public final Context $context;
    public final Post $item;
    public final ManagedActivityResultLauncher<String[], Map<String, Boolean>> $launcher;
    public final ManagedActivityResultLauncher<Intent, ActivityResult> $loadingStateLauncher;
    public final MutableState loadingState;
    public final UserScreen owner;

    /**
     * The Intent launcher comes before the permission launcher in the parameter list and is stored
     * in $loadingStateLauncher; the String-array launcher goes to $launcher.
     */
    public StoragePermissionAction(Context context, Post post, UserScreen userScreen, ManagedActivityResultLauncher<Intent, ActivityResult> permissionLauncher2, ManagedActivityResultLauncher<String[], Map<String, Boolean>> permissionLauncher, MutableState mutableState) {
        this.$context = context;
        this.$launcher = permissionLauncher;
        this.owner = userScreen;
        this.$item = post;
        this.$loadingStateLauncher = permissionLauncher2;
        this.loadingState = mutableState;
    }

    @Override
    public final Unit invoke() {
        Context context = this.$context;
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList arrayList = new ArrayList();
        // Writing to shared storage needs the permission only up to API 28
        if (Build.VERSION.SDK_INT <= 28 && ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (arrayList.isEmpty()) {
            User user = this.owner.getUserContext().getUser();
            ManagedActivityResultLauncher<Intent, ActivityResult> permissionLauncher = this.$loadingStateLauncher;
            MutableState mutableState = this.loadingState;
            // The action is not invoked here; loadingState changes only if launchRingTone calls
            // it.
            FlagSetterAction filterAction = new FlagSetterAction(mutableState, 0);
            RingtoneKt.launchRingTone(this.$context, this.$item, user, permissionLauncher, filterAction);
        } else {
            // The list is turned into a String array for the multiple-permission launcher. Its
            // result goes to that launcher's callback, not back to this method.
            this.$launcher.launch((String[]) arrayList.toArray(new String[0]));
        }
        return Unit.INSTANCE;
    }
}
