/*
 * Implements several callback interfaces with one class: the constructor stores a kind code and a
 * target, and each callback method casts the target, and sometimes its argument, to the type its
 * path needs. Only c and i read kind and switch on it. The other methods use target alone. The two
 * typed constructors fix kind at 10 and 12.
 */
package app.messaging;

import B9.I_2;
import B9.o0_2;
import B9.t_2;

import Y4.L0_2;
import Y4.f2_2;
import Y4.j1_2;

import android.os.RemoteException;

import java.io.IOException;
import java.util.concurrent.RejectedExecutionException;

// Shared callback; kind selects which target type and action each method uses.
public final class CallbackDispatcher implements z8.d_2, U2.b_2.c_2, Z8.b_2, Y4.c0_2.c_2, S3.s_2.a_2, j1_2.f_2, S3.k_2 {
	/**
	 * Any kind outside the listed cases takes the default branch of c or i.
	 */
	public final int kind;
	/**
	 * If target does not match the type that kind's branch casts to, the cast throws
	 * ClassCastException.
	 */
	public final Object target;

	public CallbackDispatcher(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void accept(Object value) {
		var dispatcher = (androidx.media3.transformer.C_2.b_2) target;
		dispatcher.c((androidx.media3.transformer.s_2) value);
	}

	@Override
	public void c(Object value) {
		switch (kind) {
			case 4:
				var dispatcher = (P3.O.c_2) value;
				dispatcher.x(((f2_2) target).q);
				break;
			case 6:
				var dispatcher2 = (P3.O.c_2) value;
				Z3.S_2 playerListener = (Z3.S_2) target;
				// The same value g is passed first to o and then to s.
				dispatcher2.o(playerListener.g);
				dispatcher2.s(playerListener.g);
				break;
			case 7:
				var dispatcher3 = (P3.O.c_2) value;
				dispatcher3.c((P3.i0_2) target);
				break;
			default:
				((a4.b_2) value).a((g4.r_2) target);
				break;
		}
	}

	@Override
	public void e(z8.i_2 result) {
		var dispatcher = (o0_2.a_2) target;
		// The result argument is not read; b.d(null) is called whatever the outcome.
		dispatcher.b.d(null);
	}

	@Override
	public void f(Y4.l_2 controller, int position) throws RemoteException {
		var dispatcher = (Y4.c0_2) target;
		controller.J(dispatcher.c, position);
	}

	@Override
	public void g(Z8.a_2 event) {
		var dispatcher = (W8.a_2) target;
		// Locking the target keeps recording into c and forwarding to b in one step; events are
		// kept in c only while b is a Z8.c_2.
		synchronized (dispatcher) {
			if (dispatcher.b instanceof Z8.c_2) {
				dispatcher.c.add(event);
			}

			dispatcher.b.g(event);
		}
	}

	@Override
	public Object i(U2.b_2.a_2 completer) {
		switch (kind) {
			case 1:
				var dispatcher = (P0.x_2.b_2) target;
				// The returned label comes back at once; the completer is finished later by the
				// task posted to the outer instance's executor.
				dispatcher.this$0.i.execute(new I_2(2, dispatcher, completer));
				return "acquireBuffer";
			case 8:
				var dispatcher2 = (a0.o_2) target;
				dispatcher2.getClass();

				try {
					dispatcher2.c.execute(new t_2(8, dispatcher2, completer));
				} catch (RejectedExecutionException e) {
					// When the executor is shut down, the completer is failed here so its future
					// still completes.
					completer.d(new RuntimeException("Unable to check if repeating request is available. Camera executor shut down."));
				}

				return "isRepeatingRequestAvailable";
			case 10:
				// Kind 10 wraps the completer and gives it to the o0.a0_2.a_2 target.
				var dispatcher3 = new a0.C_2(completer);
				((o0.a0_2.a_2) target).b(dispatcher3);
				return "submitStillCapture";
			default:
				var dispatcher4 = (a0.b0_2) target;

				// Holding lock a makes the null check and the store of l atomic, so of two
				// concurrent calls only one passes the check.
				synchronized (dispatcher4.a) {
					E1.g.s("Release completer expected to be null", dispatcher4.l == null);
					dispatcher4.l = completer;
					return "Release[session=" + dispatcher4 + "]";
				}
		}
	}

	@Override
	public void j(L0_2.c_2 listener) {
		var dispatcher = (j1_2) target;
		dispatcher.g.t.H();
	}

	public CallbackDispatcher(a0.B_2.d_2 source, o0.a0_2.a_2 target) {
		this.kind = 10;
		this.target = target;
	}

	public CallbackDispatcher(a4.b_2.a_2 source, g4.o_2 info, g4.r_2 target, IOException error, boolean flag) {
		this.kind = 12;
		this.target = target;
	}
}
