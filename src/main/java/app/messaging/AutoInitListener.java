/*
 * Event-bus listener that ignores the event payload and, on every event, calls i() on the outer
 * FirebaseMessaging of the held a_2 object, but only when that object's b() returns true.
 */
package app.messaging;

import com.google.firebase.messaging.FirebaseMessaging;

public final class AutoInitListener implements eventbus.EventListener {

    public final FirebaseMessaging.a_2 messaging;

    public AutoInitListener(FirebaseMessaging.a_2 messaging) {
        this.messaging = messaging;
    }

    @Override
    public final void onEvent(eventbus.EventPayload event) {
        FirebaseMessaging.a_2 autoInit = this.messaging;
        if (autoInit.b()) {
            com.google.firebase.messaging.a_2 store = FirebaseMessaging.l;
            autoInit.this$0.i();
        }
    }
}
