/*
 * Handles a freshly fetched messaging token. Under the store's monitor it writes a string built
 * from the current time, the token and a subtype to preferences, under a key derived from the
 * prefix and sender id, and it skips the write when that string is null. A token counts as new
 * when there is no cached token or its text differs. For a new token, only the app named
 * "[DEFAULT]" logs at debug level and sends a NEW_TOKEN intent carrying the token. The step then
 * returns a completed result holding the fetched token.
 */
package app.messaging;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import app.platform.AppHandle;
import app.tasks.Result;
import app.tasks.SuccessStep;
import app.tasks.TaskResults;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.a_2;

public final class TokenUpdater implements SuccessStep {
    public final FirebaseMessaging messaging;
    public final String senderId;
    public final a_2.a_3 cachedToken;

    public TokenUpdater(FirebaseMessaging firebaseMessaging, String str, a_2.a_3 token) {
        this.messaging = firebaseMessaging;
        this.senderId = str;
        this.cachedToken = token;
    }

    @Override
    public final Result proceed(Object obj) {
        FirebaseMessaging firebaseMessaging = this.messaging;
        String str2 = this.senderId;
        a_2.a_3 token = this.cachedToken;
        String str = (String) obj;
        a_2 store = FirebaseMessaging.c(firebaseMessaging.c);
        String prefix = firebaseMessaging.d();
        String subtype = firebaseMessaging.i.a();
        synchronized (store) {
            String encoded = a_2.a_3.a(System.currentTimeMillis(), str, subtype);
            if (encoded != null) {
                SharedPreferences.Editor editorEdit = store.a.edit();
                editorEdit.putString(a_2.a(prefix, str2), encoded);
                editorEdit.commit();
            }
        }
        if (token == null || !str.equals(token.a)) {
            AppHandle app = firebaseMessaging.a;
            app.ensureActive();
            if ("[DEFAULT]".equals(app.name)) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    app.ensureActive();
                    Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + app.name);
                }
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", str);
                new IntentBinder2(firebaseMessaging.c).process(intent);
            }
        }
        return TaskResults.completed(str);
    }
}
