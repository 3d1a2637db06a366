// Stand-in for the Google sign-in client (play-services-auth): its sign-in intent names the account
// of the setting (see GoogleSignIn), and signing out clears nothing, as no account is kept here.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    /** Action of the sign-in intent; no activity answers it, the caller gets its result from the test. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /** Intent for the account picker, naming the account of the setting and the server client id. */
    public Intent getSignInIntent() {
        Intent intent = new Intent(ACTION_SIGN_IN).setPackage(context.getPackageName());
        String account = configuredAccount(context);
        if (account != null) intent.putExtra(GoogleSignIn.EXTRA_ACCOUNT, account);
        String clientId = options.getServerClientId();
        if (clientId != null) intent.putExtra(GoogleSignIn.EXTRA_CLIENT_ID, clientId);
        return intent;
    }

    /**
     * Gives back an already finished task, unlike the Play services client, whose sign-out clears
     * the signed-in account so that GoogleSignIn.getLastSignedInAccount no longer returns it.
     */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }

    /** The system property "signin.account", else that key in the app's preferences ("sanatan"); null when neither is set. */
    static String configuredAccount(Context context) {
        String account = System.getProperty("signin.account");
        if ((account == null || account.isEmpty()) && context != null) {
            account = context.getSharedPreferences("sanatan", Context.MODE_PRIVATE)
                    .getString("signin.account", null);
        }
        return account;
    }
}
