/*
 * Takes an intent through a bind and refuses callers from another UID. It runs the intent on the
 * owning service's executor and, when that task's result is ready, notifies the message through a
 * kind-0 CallbackDispatcher.
 */
package app.messaging;

import B9.m_2;
import B9.n_2;
import B9.n_2$a;
import B9.o0_2;

import android.content.Intent;
import android.os.Binder;
import android.util.Log;

public final class IntentBinder extends Binder {
	public final n_2$a service;

	public IntentBinder(n_2$a service) {
		this.service = service;
	}

	public final void deliverIntent(o0_2.a_2 message) {
		// The caller's UID is compared with this process's UID, so only same-app binds get
		// through.
		if (Binder.getCallingUid() != android.os.Process.myUid()) {
			throw new SecurityException("Binding only allowed within app");
		} else {
			if (Log.isLoggable("FirebaseMessaging", 3)) {
				Log.d("FirebaseMessaging", "service received new intent via bind strategy");
			}

			Intent intent = message.a;

			int b = n_2.B;
			n_2 repo = this.service.this$0;
			var result = new z8.j_2<>();
			repo.w.execute(new m_2(repo, intent, result, 0));

			var needsNewOnFailure = new m5.d_2();
			// The message becomes the target that CallbackDispatcher.e casts back to o0_2.a_2.
			var taskCompleter = new CallbackDispatcher(0, message);
			result.a.b(needsNewOnFailure, taskCompleter);
		}
	}
}
