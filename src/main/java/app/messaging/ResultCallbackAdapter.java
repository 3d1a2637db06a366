/*
 * Wraps a kind and a target so that one class can answer many callback interfaces. Each method
 * casts target to the type it needs, and only c() branches on kind. The second constructor fixes
 * kind at 7 and keeps only the value, so c() then takes its default path. Results flow from the
 * callback argument into the target: finishing an activity, recording a web callback event,
 * handing over an image, or evaluating a curve.
 */
package app.messaging;

import B9.K_2;

import Y4.L0_2;
import Y4.Z1_2;
import Y4.c2_2;
import Y4.g2_2;
import Y4.j1_2;

import a0.U0_2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Map;
import java.util.Set;

import o0.u0_2;

// One class serving several callback interfaces; kind selects the behaviour where a method is shared.
public final class ResultCallbackAdapter
    implements
        z8.f_2,
        S3.s_2.a_2,
        j1_2.f_2,
        S3.k_2,
        c2_2.f_2,
        u0_2.a_2,
        a2.i_2,
        U2.b_2.c_2,
        q7.C_2.b_2,
        K.b_2 {
  public final int kind;
  public final Object target;

  public ResultCallbackAdapter(int what, Object target) {
    this.kind = what;
    this.target = target;
  }

  @Override
  public void accept(Object p0) {
    ((g2_2) p0).c((P3.N_2) target);
  }

  @Override
  public void b(Object p0) {
    X7.a_2 message = (X7.a_2) p0;
    com.google.firebase.messaging.a_2 store = FirebaseMessaging.l;
    FirebaseMessaging messaging = (FirebaseMessaging) target;
    messaging.getClass();
    // A null message does nothing. Otherwise its w field goes to K_2.b and f() is called on the
    // messaging target.
    if (message != null) {
      K_2.b(message.w);
      messaging.f();
    }
  }

  @Override
  public void c(Object p0) {
    switch (kind) {
      case 1:
        ((P3.O.c_2) p0).z(((Y4.l0_2.c_2) target).a.p);
        return;
      default:
        ((a4.b_2) p0).b((Z3.d_2) target);
        return;
    }
  }

  @Override
  public void e(Object p0) {
    K.a_2 result = (K.a_2) p0;
    int unusedCode = w.e_2.e0;
    w.e_2 host = (w.e_2) target;
    ra.l_2.f("result code from app: " + result.w, "message");
    F9.P_2 status = F9.P_2.a(result.x);
    k.a_2 failure = host.B().f("FAILED");
    String reason;
    // For a cancelled result, the reason is the status text for code x, or the FAILED string when
    // the status or its text is null.
    if (status == null || (reason = status.toString()) == null) {
      reason = failure.i();
    }
    d.a_2 outcome;
    // A code of 0 means cancelled; any other value means OK, and the reason is then cleared.
    if (result.w == 0) {
      outcome = d.a_2.RESULT_CANCELLED;
    } else {
      outcome = d.a_2.RESULT_OK;
      reason = null;
    }
    String request = C3.u_2.h(outcome, reason);
    // After host.D receives the request, the same three values are logged as one ingestion event.
    // Null context or callback values become empty strings, and any failure while logging is
    // swallowed.
    host.D(host.b0, null, null, host.c0, request);
    String contextValue = host.c0;
    String callbackValue = host.b0;
    ca.m_2 requestPair = new ca.m_2<>("request", request);
    String contextText = contextValue == null ? "" : contextValue;
    ca.m_2 contextPair = new ca.m_2<>("context", contextText);
    String callbackText = callbackValue == null ? "" : callbackValue;
    Map map = da.D_2.V(requestPair, contextPair, new ca.m_2<>("callback", callbackText));
    try {
      f.b_2 ingestion = (f.b_2) A8.d_2.e().a(f.b_2.class);
      k.f_2 event = ingestion.e("CALLBACK_RETURNED_TO_WEB_FROM_ACTIVITY_RESULT");
      for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
        String key = (String) entry.getKey();
        event.j(entry.getValue(), key);
      }
      ingestion.g(event);
    } catch (Exception ignored) {
    }
  }

  @Override
  public void f(Bundle p0, X6.i_2 p1) {
    C3.l_2 fragment = (q7.f_2) target;
    ra.l_2.f(fragment, "this$0");
    Activity activity = fragment.e();
    if (activity == null) {
      return;
    }
    Intent intent = new Intent();
    // A null bundle becomes an empty one, so the intent always carries extras. It is set with code
    // -1, Activity.RESULT_OK, before the activity finishes; when there is no activity, nothing
    // happens.
    intent.putExtras(p0 == null ? new Bundle() : p0);
    activity.setResult(-1, intent);
    activity.finish();
  }

  @Override
  public void h(u0_2 p0) {
    U0_2 control = (U0_2) target;
    control.getClass();
    try {
      // A null image leaves control.c untouched. An IllegalStateException from c() also leaves it
      // untouched and is only logged.
      androidx.camera.core.c_2 image = p0.c();
      if (image != null) {
        control.c.b(image);
        return;
      }
    } catch (IllegalStateException e) {
      h0.Q_2.c("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.getMessage());
    }
  }

  @Override
  public Object i(U2.b_2.a_2 p0) {
    o0.f0_2 surface = (o0.f0_2) target;
    // The completer is stored under surface.a's lock, and the returned label embeds the surface's
    // toString().
    synchronized (surface.a) {
      surface.d = p0;
    }
    return "DeferrableSurface-termination(" + surface + ")";
  }

  @Override
  public void j(L0_2.c_2 p0) {
    Y4.U0_2 session = ((j1_2) target).g;
    g2_2 player = session.t;
    // When S3.T_2.T accepts the player with session.p, B handles it. Otherwise b() is called only
    // when the player is non-null and o0(1) is true.
    if (S3.T_2.T(player, session.p)) {
      S3.T_2.B(player);
      return;
    }
    if (player != null && player.o0(1)) {
      player.b();
    }
  }

  @Override
  public Object k(Y4.U0_2 p0, L0_2.c_2 p1, int p2) {
    Z1_2 task = new Z1_2(p0, p1, p2);
    return c2_2.k1(p0, p1, p2, (c2_2.f_2) target, task);
  }

  @Override
  public double l(double p0) {
    a2.p_2 params = (a2.p_2) target;
    double slope = params.b;
    // Evaluates a two-part curve: at or above e it returns (b·x + c)^a + f, and below e it returns
    // d·x + g. For example, with a=2, b=1, c=0, f=0 and e=0.5, an input of 0.6 gives 0.36. With
    // d=0.5 and g=0, an input of 0.4 gives 0.2.
    if (p0 >= params.e) {
      return Math.pow(slope * p0 + params.c, params.a) + params.f;
    }
    return params.d * p0 + params.g;
  }

  /**
   * Fixes kind at 7 and keeps only value; the listener argument is not stored.
   */
  public ResultCallbackAdapter(a4.b_2.a_2 listener, Z3.d_2 value) {
    kind = 7;
    target = value;
  }
}
