/*
 * Handles the map returned by a multiple-permission request for setting a ringtone. If any entry
 * is false, it shows the ringtone's grant-permission message through CoreScreen.setSearchQuery and
 * stops. Otherwise it reads the current user and calls RingtoneKt.launchRingTone with the context,
 * post, user, stored launcher and a FlagSetterAction over the shared state. An empty map counts as
 * all granted.
 */
package app.mantra;

import androidx.compose.runtime.MutableState;

import android.content.Context;
import android.content.Intent;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.ActivityResult;

import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.RingtoneExtra;
import com.dalriza.sanatan.data.User;

import java.util.Iterator;
import java.util.Map;

import app.screen.CoreScreen;
import app.screen.UserScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionResultHandler implements Function1<Map<String, Boolean>, Unit> {
    public final Context context;
    public final Post post;
    public final UserScreen repository;
    public final ManagedActivityResultLauncher<Intent, ActivityResult> launcher;
    public final RingtoneExtra ringtone;
    public final MutableState state;

    public PermissionResultHandler(Context context, Post post, UserScreen userScreen, ManagedActivityResultLauncher<Intent, ActivityResult> managedActivityResultLauncher, RingtoneExtra ringtoneExtra, MutableState mutableState) {
        this.context = context;
        this.post = post;
        this.repository = userScreen;
        this.launcher = managedActivityResultLauncher;
        this.ringtone = ringtoneExtra;
        this.state = mutableState;
    }

    @Override
    public final Unit invoke(Map<String, Boolean> permissionsGranted) {
        Intrinsics.checkNotNullParameter(permissionsGranted, "permissionsGranted");
        UserScreen userScreen = this.repository;
        // Any denied permission shows the grant message instead of launching
        allGranted:
        {
            if (!permissionsGranted.isEmpty()) {
                Iterator<Map.Entry<String, Boolean>> it = permissionsGranted.entrySet().iterator();
                // The loop walks the entries until one is false or none are left. For example,
                // {A=true, B=false} stops at B and shows the message, while {A=true} runs out and
                // launches.
                do {
                    if (!it.hasNext()) {
                        // Leaving the labelled block means every entry was true.
                        break allGranted;
                    }
                } while (it.next().getValue().booleanValue());
                CoreScreen.setSearchQuery(this.ringtone.getGrant_permission());
                return Unit.INSTANCE;
            }
        }
        // The user is read at call time rather than captured, so a later change in the user
        // context is seen here.
        User user = userScreen.getUserContext().getUser();
        FlagSetterAction flagSetterAction = new FlagSetterAction(this.state, 0);
        // The stored launcher is forwarded here, where PermissionCallback passes null.
        RingtoneKt.launchRingTone(this.context, this.post, user, this.launcher, flagSetterAction);
        return Unit.INSTANCE;
    }
}
