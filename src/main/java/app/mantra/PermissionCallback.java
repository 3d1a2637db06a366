package app.mantra;

import android.content.Context;

import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.User;

import app.mandir.FlagAction;
import app.screen.UserScreen;

public final class PermissionCallback implements qa.l_2 {
    public final Context context;
    public final Post post;
    public final UserScreen repository;
    public final D1.y0_2 state;

    public PermissionCallback(Context context, Post post, UserScreen userScreen, D1.y0_2 mutableState) {
        this.context = context;
        this.post = post;
        this.repository = userScreen;
        this.state = mutableState;
    }

    @Override
    public final Object c(Object obj) {
        // The permission result itself is ignored. The ringtone launch gets a null launcher, and
        // the user is read at call time rather than at construction.
        ra.l_2.f((K.a_2) obj, "<unused var>");
        User user = this.repository.userState.user;
        FlagAction flagAction = new FlagAction(this.state, 1);
        RingtoneKt.launchRingTone(this.context, this.post, user, null, flagAction);
        return ca.D_2.a;
    }
}
