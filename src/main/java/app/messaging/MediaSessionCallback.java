/*
 * Pairs an owner with a target; each interface method casts both to the types its path needs. The
 * paths build a request with a three-second wait, report an invalid-payload error per map entry,
 * pass an intent back to its owner, send session state to a controller, or remove a queue item by
 * media ID.
 */
package app.messaging;

import B9.n_2;

import Y4.L0_2;
import Y4.g2_2;
import Y4.j1_2;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class MediaSessionCallback implements z8.d_2, P7.b_2.a_2, Y4.c0_2.c_2, j1_2.f_2, s0.a_2 {
	public final Object owner;
	public final Object target;

	public MediaSessionCallback(Object owner, Object target) {
		this.owner = owner;
		this.target = target;
	}

	@Override
	public N8.q_2 apply(Object input) {
		var dispatcher = (a0.B_2.g) owner;
		dispatcher.getClass();
		// Three seconds becomes 3000 ms for the wait timeout.
		long waitTimeoutMs = TimeUnit.SECONDS.toMillis(3L);
		var localIceParams = (U2.b_2.d_2) target;
		return U2.b_2.a(new O7.i_2(waitTimeoutMs, localIceParams, dispatcher.c));
	}

	@Override
	public Object d() {
		var dispatcher = (N7.l_2) owner;
		dispatcher.getClass();

		// Each key is a message ID and each Integer value is widened to a long task ID; an empty
		// map reports nothing, and the method returns null.
		for (Map.Entry<String, Integer> entry : ((HashMap<String, Integer>) target).entrySet()) {
			long taskId = ((Integer) entry.getValue()).intValue();
			K7.c_2.a_2 error = K7.c_2.a_2.INVALID_PAYLOD;
			String msgId = (String) entry.getKey();
			dispatcher.i.A(taskId, error, msgId);
		}

		return null;
	}

	@Override
	public void e(z8.i_2 result) {
		int b = n_2.B;
		((n_2) owner).a((Intent) target);
	}

	@Override
	public void f(Y4.l_2 controller, int position) throws RemoteException {
		var dispatcher = (Y4.c0_2) owner;
		dispatcher.getClass();
		// The bundle from e(true) is sent with the position and a trailing true.
		Bundle state = ((P3.E_2) target).e(true);
		controller.u0(dispatcher.c, position, state, true);
	}

	@Override
	public void j(L0_2.c_2 listener) {
		var dispatcher = (j1_2) owner;
		dispatcher.getClass();
		String mediaId = ((Z4.x_2) target).w;
		// isEmpty treats null and "" alike, so both only log.
		if (TextUtils.isEmpty(mediaId)) {
			S3.t_2.g("MediaSessionLegacyStub", "onRemoveQueueItem(): Media ID shouldn't be null");
		} else {
			g2_2 sink = dispatcher.g.t;
			// Command 17 must be available before the timeline is read.
			if (!sink.o0(17)) {
				S3.t_2.g("MediaSessionLegacyStub", "Can't remove item by ID without COMMAND_GET_TIMELINE being available");
			} else {
				P3.W_2 metadata = sink.Z(); // timeline
				P3.W_2.d_2 window = new P3.W_2.d_2();

				// The scan stops at the first window whose media ID matches and removes that
				// index; if none matches, nothing changes.
				for (int j = 0; j < metadata.o(); ++j) {
					if (TextUtils.equals(metadata.m(j, window, 0L).c.a, mediaId)) {
						sink.u0(j);
						return;
					}
				}
			}
		}
	}
}
