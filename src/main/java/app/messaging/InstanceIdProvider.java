package app.messaging;

import com.google.firebase.messaging.FirebaseMessaging;

import inject.Provider;

/**
 * Every get() call yields null, so consumers receive no instance.
 */
public final class InstanceIdProvider implements Provider {

    // Reads the shared messaging field; this provider always supplies null.
    @Override
    public final Object get() {
        com.google.firebase.messaging.a_2 current = FirebaseMessaging.l;
        return null;
    }
}
