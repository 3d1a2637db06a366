/*
 * No-argument action with two kinds. Kind 0 asks the UserScreen held in context to fetch a post as
 * "mantra", with a DispatchTask carrying the list and the post. It then logs MANTRA_CLICKED with
 * the post's id and name. Any other kind turns a File into a content Uri through the app's
 * FileProvider and hands both to an ActionHandler.
 */
package app.mantra;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.dalriza.sanatan.data.Post;

import java.io.File;
import java.util.ArrayList;

import app.analytics.Analytics;
import app.compose.effects.ActionHandler;
import app.feature.DispatchTask;
import app.screen.UserScreen;

public final class TrackingShareLambda implements qa.a_2 {
    public final int kind;
    public final Object context;
    public final Object item;
    public final Object callback;

    public TrackingShareLambda(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.context = obj;
        this.item = obj2;
        this.callback = obj3;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                Post post = (Post) this.item;
                String str = post.get_id();
                ArrayList arrayList = (ArrayList) this.callback;
                UserScreen userScreen = (UserScreen) this.context;
                UserScreen.fetchPost$default(userScreen, "mantra", str, new DispatchTask(userScreen, arrayList, post, 2), 4);
                Analytics analytics = Analytics.instance;
                if (analytics != null) {
                    analytics.logEvent("MANTRA_CLICKED", da.D_2.W(new ca.m_2<>("_id", post.get_id()), new ca.m_2<>("name", post.name())));
                    return ca.D_2.a;
                }
                // Reached only when Analytics.instance is null, so the action then throws instead
                // of returning.
                ra.l_2.l("instance");
                throw null;
            default:
                Context contextField = (Context) this.context;
                // The authority is built by A3.a_2.p from the package name and the ".fileprovider"
                // suffix.
                String authority = A3.a_2.p(contextField.getPackageName(), ".fileprovider");
                File file = (File) this.item;
                Uri uriB = FileProvider.c(contextField, authority).b(file);
                // The Uri is checked to be non-null before it is handed on together with the file.
                ra.l_2.c(uriB);
                ((ActionHandler) this.callback).invoke(uriB, file);
                return ca.D_2.a;
        }
    }
}
