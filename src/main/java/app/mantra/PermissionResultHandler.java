package app.mantra;

import android.content.Context;

import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.RingtoneExtra;
import com.dalriza.sanatan.data.User;

import java.util.Iterator;
import java.util.Map;

import app.screen.CoreScreen;
import app.screen.UserScreen;

public final class PermissionResultHandler implements qa.l_2 {
    public final Context context;
    public final Post post;
    public final UserScreen repository;
    public final H.r_2 launcher;
    public final RingtoneExtra ringtone;
    public final D1.y0_2 state;

    public PermissionResultHandler(Context context, Post post, UserScreen userScreen, H.r_2 managedActivityResultLauncher, RingtoneExtra ringtoneExtra, D1.y0_2 mutableState) {
        this.context = context;
        this.post = post;
        this.repository = userScreen;
        this.launcher = managedActivityResultLauncher;
        this.ringtone = ringtoneExtra;
        this.state = mutableState;
    }

    @Override
    public final Object c(Object obj) {
        Map<String, Boolean> permissionsGranted = (Map<String, Boolean>) obj;
        ra.l_2.f(permissionsGranted, "permissionsGranted");
        UserScreen userScreen = this.repository;
        // Any denied permission shows the grant message instead of launching
        allGranted:
        {
            // An empty result map skips the check and launches directly, as if every permission
            // had been granted.
            if (!permissionsGranted.isEmpty()) {
                Iterator<Map.Entry<String, Boolean>> it = permissionsGranted.entrySet().iterator();
                // A null value in the map throws NullPointerException on unboxing.
                do {
                    if (!it.hasNext()) {
                        break allGranted;
                    }
                } while (it.next().getValue().booleanValue());
                CoreScreen.updateSearchQuery(this.ringtone.getGrant_permission());
                return ca.D_2.a;
            }
        }
        // Unlike PermissionCallback, this path passes the stored launcher and a FlagSetterAction
        // on the same state.
        User user = userScreen.userState.user;
        FlagSetterAction flagSetterAction = new FlagSetterAction(this.state, 0);
        RingtoneKt.launchRingTone(this.context, this.post, user, this.launcher, flagSetterAction);
        return ca.D_2.a;
    }
}
