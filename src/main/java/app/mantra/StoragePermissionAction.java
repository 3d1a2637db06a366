package app.mantra;

import android.content.Context;
import android.os.Build;

import app.screen.UserScreen;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.User;

import java.util.ArrayList;

/**
 * Click action that asks for the storage write permission when it is missing. Otherwise it starts
 * the ringtone flow for the post.
 */
public final class StoragePermissionAction implements qa.a_2 {
    public final Context $context;
    public final Post $item;
    public final H.r_2 $launcher;
    public final H.r_2 $loadingStateLauncher;
    public final D1.y0_2 loadingState;
    public final UserScreen owner;

    /**
     * Mind the argument order: the fourth launcher goes to the ringtone flow and the fifth
     * requests permissions.
     */
    public StoragePermissionAction(Context context, Post post, UserScreen userScreen, H.r_2 permissionLauncher2, H.r_2 permissionLauncher, D1.y0_2 mutableState) {
        this.$context = context;
        this.$launcher = permissionLauncher;
        this.owner = userScreen;
        this.$item = post;
        this.$loadingStateLauncher = permissionLauncher2;
        this.loadingState = mutableState;
    }

    @Override
    public final Object a() {
        Context context = this.$context;
        ra.l_2.f(context, "context");
        // Holds the permissions still to request. It stays empty on API 29 and above, or when the
        // permission is already granted.
        ArrayList arrayList = new ArrayList();
        // Writing to shared storage needs the permission only up to API 28
        if (Build.VERSION.SDK_INT <= 28 && X2.a_2.a(context, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (arrayList.isEmpty()) {
            User user = this.owner.userContext.user;
            H.r_2 permissionLauncher = this.$loadingStateLauncher;
            D1.y0_2 mutableState = this.loadingState;
            ComposableFilterAction filterAction = new ComposableFilterAction(mutableState, 0);
            RingtoneKt.launchRingTone(this.$context, this.$item, user, permissionLauncher, filterAction);
        } else {
            // Only the permission request runs in this branch; the ringtone flow is not started.
            this.$launcher.a((String[]) arrayList.toArray(new String[0]));
        }
        return ca.D_2.a;
    }
}
