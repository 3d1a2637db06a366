/*
 * Adapts one stored target object to many single-method callback interfaces. Each interface method
 * casts target to the type that callback needs and forwards its work there. The shared methods c()
 * and i() switch on kind, with default branches covering every unlisted kind. The two-argument
 * constructor fixes kind at 13 and stores only the source.
 */
package app.messaging;

import B9.h0_2;

import I8.p0_2;

import Y4.A0_2;
import Y4.L0_2;
import Y4.U0_2;
import Y4.c2_2;
import Y4.g2_2;
import Y4.s0_2;
import Y4.t0_2;

import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;

import com.google.firebase.messaging.FirebaseMessaging;

import j$.util.Objects;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

// One class serving several callback interfaces; kind selects the behaviour where a method is shared.
public final class DispatchingCallback
    implements
        z8.f_2,
        P7.b_2.a_2,
        W.a_2,
        U2.b_2.c_2,
        q7.j_2.a_2,
        S3.s_2.a_2,
        Y4.c0_2.c_2,
        s0_2.a_2,
        c2_2.f_2,
        c2_2.b_2,
        a2.i_2 {
  public final int kind;
  public final Object target;

  public DispatchingCallback(int what, Object target) {
    this.kind = what;
    this.target = target;
  }

  @Override
  public void a(g2_2 player, L0_2.c_2 controller) {
    ((S3.k_2) target).accept(player);
  }

  @Override
  public Object apply_2(Object arg) {
    // Ignores its argument, moves the S0.d_2 target to STREAMING and returns null.
    S0.h_2.e_2 state = S0.h_2.e_2.STREAMING;
    ((S0.d_2) target).b(state);
    return null;
  }

  @Override
  public void b(Object arg) {
    FirebaseMessaging messaging = (FirebaseMessaging) target;
    h0_2 subscriber = (h0_2) arg;
    // The subscriber's h(0L) is called only when f.b() is true, h.a() is non-null and the
    // subscriber's g flag, read under its own lock, is false. Every other combination does
    // nothing.
    if (messaging.f.b() && subscriber.h.a() != null) {
      boolean scheduled;
      synchronized (subscriber) {
        scheduled = subscriber.g;
      }
      if (!scheduled) {
        subscriber.h(0L);
        return;
      }
    }
  }

  @Override
  public void c(Object arg) {
    // Kind 6 passes the target to the listener's T(). Every other kind, including 13 from the
    // second constructor, only null-checks the listener.
    switch (kind) {
      case 6:
        ((P3.O.c_2) arg).T((P3.N_2) target);
        return;
      default:
        {
          androidx.media3.transformer.B_2.c_2 listener = (androidx.media3.transformer.B_2.c_2) arg;
          androidx.media3.transformer.e_2 composition = ((androidx.media3.transformer.u_2) target).a;
          listener.getClass();
          return;
        }
    }
  }

  @Override
  public Object d() {
    return ((O7.d_2) target).e();
  }

  @Override
  public void f(Y4.l_2 stub, int sequence) throws RemoteException {
    stub.t(((Y4.c0_2) target).c, sequence);
  }

  @Override
  public void g(boolean enabled) {
    String path = (String) target;
    // Nothing happens when enabled is false. Otherwise the w7.a_2 built from the path is written
    // through s7.e_2.g under its a field, and any exception while reading or writing is swallowed
    // so this callback does not throw.
    if (enabled) {
      try {
        w7.a_2 reportData = new w7.a_2(path);
        // Only complete reports are written out.
        if (reportData.b != null && reportData.c != null) {
          s7.e_2.g(reportData.a, reportData.toString());
        }
      } catch (Exception ignored) {
      }
    }
  }

  @Override
  public Object i(U2.b_2.a_2 completer) {
    // Each branch stores or hands on the completer, then returns the label string for that future.
    switch (kind) {
      case 3:
        ((S0.x_2) target).k.set(completer);
        return "textureViewImpl_waitForNextFrame";
      case 11:
        {
          a0.I_2 availability = (a0.I_2) target;
          availability.g.execute(new G.c_2(7, availability, completer));
          return "FetchData for CameraAvailability";
        }
      case 14:
        {
          h0.z_2 camera = (h0.z_2) target;
          camera.n.e();
          o0.U_2 repository = camera.a;
          Object lock = repository.a;
          N8.q_2 future;
          // Under the repository lock, an empty b map yields the existing d future or, when d is
          // null, the shared s0.k_2.c_2.x value. Otherwise d is created once, every entry moves
          // into c with a per-entry listener attached, and b is cleared. A later call while d is
          // still set therefore returns the same future.
          synchronized (lock) {
            if (repository.b.isEmpty()) {
              future = repository.d;
              if (future == null) {
                future = s0.k_2.c_2.x;
              }
            } else {
              U2.b_2.d_2 pending = repository.d;
              if (pending == null) {
                pending = U2.b_2.a(new L4.d_2(16, repository));
                repository.d = pending;
              }
              repository.c.addAll(repository.b.values());
              for (o0.M_2 entry : (Collection<o0.M_2>) repository.b.values()) {
                entry.a().a(new P0.B_2(11, repository, entry), A8.d_2.s());
              }
              repository.b.clear();
              future = pending;
            }
          }
          // The completer is handed to the G.c_2 task, which runs on camera.d once that future
          // completes.
          future.a(new G.c_2(9, camera, completer), camera.d);
          return "CameraX shutdownInternal";
        }
      default:
        ((y0.o_2) target).H = completer;
        return "SurfaceOutputImpl close future complete";
    }
  }

  @Override
  public Object k(U0_2 session, L0_2.c_2 controller, int sequence) {
    // A result is returned only when params is non-null, its b flag is set and U0_2.l accepts the
    // controller. In every other case v(controller) runs and then a NullPointerException is raised
    // by throw null.
    U0_2 sessionImpl = (A0_2) session;
    t0_2 params = (t0_2) target;
    if (params != null) {
      sessionImpl.getClass();
      if (params.b && U0_2.l(controller)) {
        N8.n_2 result;
        // With h.m set, the result wraps one fixed item with id
        // androidx.media3.session.recent.root, whose metadata has q TRUE and r FALSE. Without h.m,
        // the result carries code -6.
        if (sessionImpl.h.m != null) {
          P3.E_2.c_2.a_2 clippingBuilder = new P3.E_2.c_2.a_2();
          p0_2 defaultMap = p0_2.C;
          I8.F_2.b_2 defaultIterator = I8.F_2.x;
          I8.o0_2 defaultList = I8.o0_2.A;
          List emptyList = Collections.EMPTY_LIST;
          I8.o0_2 otherDefaultList = I8.o0_2.A;
          P3.E_2.f_2.a_2 liveBuilder = new P3.E_2.f_2.a_2();
          P3.E_2.h_2 requestMetadata = P3.E_2.h_2.d;
          P3.G_2.a_2 metadataBuilder = new P3.G_2.a_2();
          metadataBuilder.q = Boolean.TRUE;
          metadataBuilder.r = Boolean.FALSE;
          P3.G_2 metadata = new P3.G_2(metadataBuilder);
          P3.E_2 item = new P3.E_2("androidx.media3.session.recent.root", new P3.E_2.d_2(clippingBuilder), null,
              new P3.E_2.f_2(liveBuilder), metadata, requestMetadata);
          Y4.o_2.c(item);
          result = N8.l_2.Y(new Y4.o_2<>(0, SystemClock.elapsedRealtime(), params, null, item, 2));
        } else {
          result = N8.l_2.Y(Y4.o_2.b(-6));
        }
        return result;
      }
    }
    sessionImpl.v(controller);
    throw null;
  }

  @Override
  public double l(double value) {
    float[] table = a2.e_2.a;
    return a2.e_2.c((a2.p_2) target, value);
  }

  @Override
  public void m(Y4.c0_2 controller) {
    // Work happens only when d() is true and the new commands differ from y.
    if (controller.d()) {
      P3.O.a_2 current = controller.y;
      P3.O.a_2 commands = (P3.O.a_2) target;
      if (!Objects.equals(current, commands)) {
        controller.y = commands;
        P3.O.a_2 previous = controller.z;
        // z is recomputed from x and the new commands. The two lists u and v are rebuilt, and
        // event 13 is sent through i, only when z actually changed.
        boolean unchanged = (controller.z = Y4.c0_2.t0(controller.x, commands)).equals(previous);
        boolean fallback = false;
        boolean firstListChanged;
        boolean secondListChanged;
        if (!unchanged) {
          I8.o0_2 oldFirstList = controller.u;
          I8.o0_2 oldSecondList = controller.v;
          controller.v = Y4.c0_2.K0(controller.u = Y4.c0_2.L0(controller.t, controller.s, controller.w, controller.z,
              controller.J), controller.s, controller.J, controller.w, controller.z);
          firstListChanged = !controller.u.equals(oldFirstList);
          secondListChanged = !controller.v.equals(oldSecondList);
          Y4.B_2 event = new Y4.B_2(controller);
          controller.i.f(13, event);
        } else {
          firstListChanged = false;
          secondListChanged = false;
        }
        // Each change is checked with S3.b_2.D against f's looper. A changed second list only
        // null-checks e, while a changed first list calls e.P().
        if (secondListChanged) {
          Y4.r_2 listenerHolder = controller.A0();
          listenerHolder.getClass();
          S3.b_2.D(Looper.myLooper() == listenerHolder.f.getLooper());
          listenerHolder.e.getClass();
        }
        if (firstListChanged) {
          Y4.r_2 listenerHolder = controller.A0();
          listenerHolder.getClass();
          S3.b_2.D(Looper.myLooper() == listenerHolder.f.getLooper() ? true : fallback);
          listenerHolder.e.P();
        }
      }
    }
  }

  /**
   * Fixes kind at 13 and keeps only source; the callback argument is not stored.
   */
  public DispatchingCallback(androidx.media3.transformer.u_2 source, androidx.media3.transformer.A_2 callback) {
    kind = 13;
    target = source;
  }
}
