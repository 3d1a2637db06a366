/*
 * Implements several unrelated callback interfaces in one class. Each method reads the untyped
 * holder and target fields with the casts that it alone needs. An instance works only for the
 * method whose casts match the values it was built with; any other method fails with a
 * ClassCastException. The methods cover two listener dispatches, the completion of a review task
 * for the main activity, the storing of a completer, and the building of a browse result for one
 * media session parent id.
 */
package app.camera;

import I8.o0_2;
import I8.p0_2;

import Y4.A0_2;
import Y4.L0_2;
import Y4.U0_2;
import Y4.c2_2;
import Y4.t0_2;

import android.os.SystemClock;
import android.util.Log;

import com.dalriza.sanatan.MainActivity;

import j$.util.Objects;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewCallbacks implements z8.d_2, c2_2.f_2, S3.s_2.b_2, S3.k_2, U2.b_2.c_2 {
    /**
     * Holds different types per method: an event record, a component with field A, a manager, an
     * AtomicReference or a parent id String.
     */
    public final Object holder;
    public final Object target;

    public ReviewCallbacks(Object obj, Object obj2) {
        this.holder = obj;
        this.target = obj2;
    }

    @Override
    public void accept(Object payload) {
        // holder must be an event record; its a and b fields are passed ahead of target to c0.
        g4.x_2 listener = (g4.x_2) payload;
        g4.x_2.a_2 eventTime = (g4.x_2.a_2) this.holder;
        listener.c0(eventTime.a, eventTime.b, (g4.r_2) this.target);
    }

    @Override
    public void d(Object binder, P3.v_2 extras) {
        a4.b_2 listener = (a4.b_2) binder;
        // The event object pairs the given extras with field A of the holder. The listener then
        // receives it along with target.
        a4.b_2.b_3 events = new a4.b_2.b_3(extras, ((a4.d_2) this.holder).A);
        listener.g((androidx.media3.exoplayer.c_2) this.target, events);
    }

    @Override
    public void e(z8.i_2 result) {
        final E8.f_2 manager = (E8.f_2) this.holder;
        final MainActivity activity = (MainActivity) this.target;
        // A failed task is logged with its exception, and the manager is not called.
        if (!result.m()) {
            Log.e("REVIEW ERROR", "RERROR", result.h());
            return;
        }
        // Any Exception from the manager call is caught and logged, so a failing launch does not
        // escape the callback.
        try {
            Object launchTask = manager.a(activity, (E8.b_2) result.i());
            Intrinsics.checkNotNull(launchTask);
        } catch (Exception e) {
            Log.e("REVIEW ERROR", "INNERERROR", e);
        }
    }

    @Override
    public Object i(U2.b_2.a_2 completer) {
        ((AtomicReference) this.holder).set(completer);
        return B4.g.t(new StringBuilder(), (String) this.target, "-status");
    }

    @Override
    public Object k(U0_2 sessionImpl, L0_2.c_2 controllerInfo, int i) {
        U0_2 session = (A0_2) sessionImpl;
        String parentId = (String) this.holder;
        t0_2 params = (t0_2) this.target;
        session.getClass();
        // Only the recent root id reaches the result-building code. Any other parent id is passed
        // to session.v, and then the branch throws.
        if (!Objects.equals(parentId, "androidx.media3.session.recent.root")) {
            session.v(controllerInfo);
            throw null;
        }
        N8.n_2 future;
        // When session.h.m is null, no item is built and the future holds Y4.o_2.b(-6) instead.
        if (session.h.m != null) {
            // If session.t.g() returns 1, this branch throws before any item is built.
            if (session.t.g() == 1) {
                new N8.u_2<>();
                if (session.z) {
                    session.e().getClass();
                }
                throw null;
            }
            P3.E_2.c_2.a_2 clippingBuilder = new P3.E_2.c_2.a_2();
            p0_2 emptyMap = p0_2.C;
            I8.F_2.b_2 emptyIterator = I8.F_2.x;
            o0_2 emptyList = o0_2.A;
            List noItems = Collections.EMPTY_LIST;
            o0_2 emptyListAgain = o0_2.A;
            P3.E_2.f_2.a_2 liveConfigBuilder = new P3.E_2.f_2.a_2();
            P3.E_2.h_2 requestMetadata = P3.E_2.h_2.d;
            P3.G_2.a_2 metadataBuilder = new P3.G_2.a_2();
            metadataBuilder.q = Boolean.FALSE;
            metadataBuilder.r = Boolean.TRUE;
            P3.G_2 metadata = new P3.G_2(metadataBuilder);
            // The result holds exactly one item, with the fixed recent item id. It is built from
            // fresh clipping and live configuration builders, the shared request metadata, and
            // metadata whose q is false and r is true.
            I8.F_2 items = I8.F_2.y(new P3.E_2("androidx.media3.session.recent.item", new P3.E_2.d_2(clippingBuilder), null,
                    new P3.E_2.f_2(liveConfigBuilder), metadata, requestMetadata));
            String resultConstant = Y4.o_2.g;
            I8.a_2 iterator = items.listIterator(0);
            // Every item goes through Y4.o_2.c before the result object is made.
            while (iterator.hasNext()) {
                Y4.o_2.c((P3.E_2) iterator.next());
            }
            // The result carries the current elapsed realtime, the request params and the items
            // passed through I8.F_2.v, wrapped by N8.l_2.Y.
            future = N8.l_2.Y(new Y4.o_2<>(0, SystemClock.elapsedRealtime(), params, null, I8.F_2.v(items), 3));
        } else {
            future = N8.l_2.Y(Y4.o_2.b(-6));
        }
        return future;
    }

    /**
     * Stores only the parent id and the params. The two int arguments are not kept.
     */
    public ReviewCallbacks(String parentId, int i, int i1, t0_2 params) {
        this.holder = parentId;
        this.target = params;
    }
}
