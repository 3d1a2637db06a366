// Stand-in for the Google sign-in service (play-services-auth's GoogleSignIn), which is not on the
// class path: no Google call is made. The account signed in is the one the setting names: the
// system property "signin.account" (an e-mail address, e.g. -Dsignin.account=alice@example.com),
// else the key "signin.account" in the app's preferences ("sanatan"). Without one, sign-in ends as cancelled.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.UUID;

public final class GoogleSignIn {
    /** Extra of the sign-in intent and of its result: the e-mail address of the chosen account. */
    public static final String EXTRA_ACCOUNT = "authAccount";
    /** Extra of the sign-in intent: the server client id the ID token is made for. */
    static final String EXTRA_CLIENT_ID = "serverClientId";

    private GoogleSignIn() {}

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    /**
     * The account the sign-in intent's result names (the setting when the result names none), with
     * an unsigned JWT ID token whose payload gives sub, email and name; a failed task (status
     * SIGN_IN_CANCELLED) when no account is named.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data != null ? data.getStringExtra(EXTRA_ACCOUNT) : null;
        if (email == null || email.isEmpty()) email = GoogleSignInClient.configuredAccount(null);
        if (email == null || email.isEmpty()) {
            return Tasks.forException(new ApiException(new Status(12501 /* SIGN_IN_CANCELLED */)));
        }
        String clientId = data != null ? data.getStringExtra(EXTRA_CLIENT_ID) : null;
        // Here sub is a UUID derived from the e-mail; Google gives a numeric account id.
        String sub = UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString();
        String name = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
        String payload = "{\"iss\":\"stand-in\",\"aud\":\"" + (clientId == null ? "" : clientId) + "\",\"sub\":\"" + sub
                + "\",\"email\":\"" + email + "\",\"name\":\"" + name + "\"}";
        // The header says alg none and the third part is no signature, unlike Google's ID tokens,
        // which are RS256-signed, so a verifier checking Google's keys rejects it.
        String idToken = b64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + b64(payload) + "." + b64("unsigned");
        long expires = System.currentTimeMillis() / 1000 + 3600;
        return Tasks.forResult(GoogleSignInAccount.zab(sub, idToken, email, name, null, null, null, expires, sub, new HashSet<>()));
    }

    private static String b64(String s) {
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
