/*
 * Adapts one object to several single-method callback interfaces, so one instance can be
 * registered with different callers. Each method casts the stored target to the type that method
 * needs, and the kind field picks the branch in c and i. The largest path, m, copies a connection
 * result into a c0_2 lifecycle object and builds derived command sets from it. It then creates a
 * media controller and links to the remote binder's death. Finally it publishes an o2_2 summary
 * and signals success.
 */
package app.connection;

import B9.F_2;

import I8.H_2;
import I8.o0_2;

import N8.n_2;
import N8.q_2;

import P3.O;

import S3.s_2;
import S3.t_2;

import W6.f_2;

import Y4.L0_2;
import Y4.U0_2;
import Y4.b_2;
import Y4.c0_2;
import Y4.c2_2;
import Y4.f2_2;
import Y4.g;
import Y4.g2_2;
import Y4.j1_2;
import Y4.j2_2;
import Y4.l_2;
import Y4.n2_2;
import Y4.o2_2;
import Y4.s0_2;

import Z3.S_2;

import a0.B_2;
import a0.q0_2;

import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.RemoteException;

public final class ConnectionHandler implements z8.f_2, s_2.a_2, s0_2.a_2, j1_2.f_2, c2_2.f_2, S3.k_2, U2.b_2.c_2, s0.a_2 {
    /**
     * Read only by c (2 or any other value) and by i (8 or any other value); the remaining methods
     * ignore it, so the creator must pair kind with a matching target type.
     */
    public final int kind;
    /**
     * A target of the wrong type only fails, with ClassCastException, when the method that casts
     * it is called.
     */
    public final Object target;

    public ConnectionHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        ((b_2) this.target).h((g2_2) obj);
    }

    @Override
    public final q_2 apply(Object obj) {
        B_2.h_2 step = (B_2.h_2) this.target;
        if (step.f) {
            q0_2 control = step.a.h;
            // The getClass() call makes a null control throw here, before it is wrapped in F_2.
            control.getClass();
            return U2.b_2.a(new F_2(10, control));
        }
        return s0.k_2.c_2.x;
    }

    @Override
    public final void b(Object obj) {
        ((f_2) this.target).c(obj);
    }

    @Override
    public final void c(Object obj) {
        switch (this.kind) {
            case 2:
                O.c_2 listener = (O.c_2) obj;
                listener.r(((f2_2) this.target).r);
                return;
            default:
                S_2 state = (S_2) this.target;
                ((O.c_2) obj).T(state.o);
                return;
        }
    }

    @Override
    public final Object i(U2.b_2.a_2 completer) {
        // The completer is kept in the target so the future can be completed later; the returned
        // string is only a label for that future.
        switch (this.kind) {
            case 8:
                ((B_2.f_2) this.target).a = completer;
                return "waitFor3AResult";
            default:
                ((n0.B_2) this.target).e = completer;
                return "CaptureCompleteFuture";
        }
    }

    @Override
    public final void j(L0_2.c_2 caller) {
        ((j1_2) this.target).g.h(caller, true);
    }

    @Override
    public final Object k(U0_2 session, L0_2.c_2 caller, int i) {
        n_2 done = n_2.x;
        // When session.k() is true, both the target and p1 are skipped; every path returns n_2.x.
        if (session.k()) {
            return done;
        }
        g2_2 controller = session.t;
        ((c2_2.b_2) this.target).a(controller, caller);
        c2_2.p1(session, caller, i, new n2_2(0));
        return done;
    }

    @Override
    public final void m(c0_2 lifecycle) {
        g result = (g) this.target;
        // A second result for the same lifecycle (E already set) is rejected: a warning is logged,
        // A0().a() runs, and fields from the first result stay unchanged.
        if (lifecycle.E != null) {
            t_2.d("MCImplBase", "Cannot be notified about the connection result many times. Probably a bug or malicious app.");
            lifecycle.A0().a();
            return;
        }
        lifecycle.E = result.c;
        lifecycle.r = result.d;
        lifecycle.w = result.e;
        lifecycle.x = result.f;
        lifecycle.y = result.g;
        // z needs x and y, u needs t and z, and v needs u, so these assignments must stay in this
        // order.
        lifecycle.z = c0_2.t0(lifecycle.x, lifecycle.y);
        I8.F_2 primaryList = result.k;
        lifecycle.s = primaryList;
        lifecycle.t = result.l;
        lifecycle.u = c0_2.L0(lifecycle.t, primaryList, lifecycle.w, lifecycle.z, result.i);
        lifecycle.v = c0_2.K0(lifecycle.u, lifecycle.s, result.i, lifecycle.w, lifecycle.z);
        H_2.a_2 builder = new H_2.a_2<>(4);
        int index = 0;
        // Walks result.n by index up to items.z; the else branch finishes setup and returns. For
        // example, three items whose keys have types 0, 1 and 0 add two entries.
        while (true) {
            o0_2 items = result.n;
            if (index < items.z) {
                b_2 item = (b_2) items.get(index);
                j2_2 key = item.a;
                // Only entries whose key has type 0 are added to the lookup.
                if (key != null && key.a == 0) {
                    builder.d(key.b, item);
                }
                index++;
            } else {
                builder.a(true);
                lifecycle.q = result.j;
                o2_2 state = lifecycle.e;
                MediaSession.Token token = result.m;
                // Falls back to state.a.k() when the result has no token; if both are null, F is
                // left unset.
                if (token == null) {
                    token = state.a.k();
                }
                if (token != null) {
                    lifecycle.F = new MediaController(lifecycle.d, token);
                }
                // If linking fails, A0().a() runs and n, J and the d() signal are skipped.
                try {
                    result.c.asBinder().linkToDeath(lifecycle.g, 0);
                } catch (RemoteException unused) {
                    lifecycle.A0().a();
                    return;
                }
                int localCode = state.a.b();
                String localName = state.a.i();
                int firstCode = result.a;
                int secondCode = result.b;
                l_2 binder = result.c;
                Bundle bundle = result.h;
                lifecycle.n = new o2_2(localCode, firstCode, secondCode, localName, binder, bundle, token);
                lifecycle.J = result.i;
                // Called only after every field above is set.
                lifecycle.A0().d();
                return;
            }
        }
    }
}
