/*
 * Holds one of two no-argument click actions, picked by kind, and runs it from a(). Kind 0 treats
 * post as a Post and extra as a String. It asks the UserScreen to fetch the post under the
 * "mantra" type with an AppContainer as the follow-up, then logs a MANTRA_CLICKED event. Any other
 * kind treats repository as a ProfileEditScreen and compares the user's stored name with the
 * edited name held in state.
 */
package app.mantra;

import com.dalriza.sanatan.SanatanApplication;
import com.dalriza.sanatan.data.Post;

import java.util.List;

import app.analytics.Analytics;
import app.screen.CoreScreen;
import app.screen.UserScreen;
import app.status.ProfileEditScreen;
import app.status.ProfileEditScreenKt;

public final class ClickActionLambda implements qa.a_2 {
    public final int kind;
    public final UserScreen repository;
    public final Object post;
    public final Object state;
    public final Object extra;

    public ClickActionLambda(UserScreen userScreen, Object extra, Object mutableState, Object str, int blendMode) {
        this.kind = blendMode;
        this.repository = userScreen;
        this.post = extra;
        this.state = mutableState;
        this.extra = str;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                Post post = (Post) this.post;
                String str = post.get_id();
                String str_2 = (String) this.extra;
                // The follow-up gets the repository, the list held in state, the string from extra
                // and the post, in that order.
                UserScreen.fetchPost$default(this.repository, "mantra", str, new AppContainer(this.repository, (List) this.state, str_2, post), 4);
                Analytics analytics = Analytics.instance;
                if (analytics != null) {
                    analytics.logEvent("MANTRA_CLICKED", da.D_2.W(new ca.m_2<>("_id", post.get_id()), new ca.m_2<>("name", post.name())));
                    return ca.D_2.a;
                }
                // Reached only when Analytics.instance is null, so the click then ends by throwing
                // instead of returning.
                ra.l_2.l("instance");
                throw null;
            default:
                String strName = ((ProfileEditScreen) this.repository).userState.user.getName();
                D1.y0_2 mutableState = (D1.y0_2) this.state;
                // An unchanged name skips saving and just runs the callback held in post. A
                // changed name is saved only when the application reports a connection.
                if (!ra.l_2.a(strName, ((I2.I_2) mutableState.getValue()).a.x)) {
                    if (SanatanApplication.Companion.getInstance().isConnected) {
                        // NameSaveLambda is launched with the post callback and both state
                        // holders, extra first and then state.
                        C.d_2.v(Ca.E_2.a(Ja.b_2.y), null, new ProfileEditScreenKt.NameSaveLambda((qa.a_2) this.post, (D1.y0_2) this.extra, (D1.y0_2) this.state, null), 3);
                    } else {
                        // Offline, the message goes through CoreScreen's query writer and nothing
                        // is saved.
                        CoreScreen.ScreenQueryWriter.setQuery("Internet not connected");
                    }
                } else {
                    ((qa.a_2) this.post).a();
                }
                return ca.D_2.a;
        }
    }
}
