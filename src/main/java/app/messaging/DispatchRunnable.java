/*
 * Bundles ten unrelated deferred tasks into one Runnable. The constructor stores an integer kind
 * and a target object, and run() casts the target to the type that kind expects and performs that
 * one task. Kinds 0 through 8 each have their own branch, and any other value falls to the
 * default. If the kind does not match the target's type, a ClassCastException is thrown when the
 * task runs, so callers must keep the two in step. Only the two final fields carry state between
 * construction and run().
 */
package app.messaging;

import B9.S_2;
import B9.T_2;
import B9.U_2;

import Y4.U0_2;

import a0.A0_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.util.concurrent.Semaphore;

// One runnable for several tasks; kind selects the task.
public final class DispatchRunnable implements Runnable {
  public final int kind;
  public final Object target;

  public DispatchRunnable(int what, Object target) {
    this.kind = what;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        {
          // On API 29 and later, syncs the stored proxy_retention preference with the messaging
          // object's h() flag. Afterwards it calls f() when h() is true.
          FirebaseMessaging messaging = (FirebaseMessaging) target;
          Context context = messaging.c;
          S_2.a(context);
          boolean enabled = messaging.h();
          if (Build.VERSION.SDK_INT >= 29) {
            SharedPreferences preferences = U_2.a(context);
            // A request is sent only when the key is absent or its stored value differs from
            // enabled. For example, stored true with enabled false sends a request, while stored
            // true with enabled true does nothing.
            if (!preferences.contains("proxy_retention")
                || preferences.getBoolean("proxy_retention", false) != enabled) {
              X7.c_2 rpc = messaging.d.c;
              z8.y_2 task;
              // Below the version threshold no message is sent; the task fails at once with
              // SERVICE_NOT_AVAILABLE, and the same T_2 listener below still receives it.
              if (rpc.c.a() >= 241100000) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("proxy_retention", enabled);
                X7.A_2 messenger = X7.A_2.a(rpc.b);
                int requestId;
                // The id is read and incremented under the messenger's lock, so concurrent
                // requests get distinct ids.
                synchronized (messenger) {
                  requestId = messenger.d++;
                }
                task = messenger.b(new X7.w_2(requestId, 4, bundle));
              } else {
                task = z8.l_2.d(new IOException("SERVICE_NOT_AVAILABLE"));
              }
              task.e(new m5.d_2(), new T_2(context, enabled));
            }
          }
          // h() is read again here rather than reusing enabled, so f() depends on the flag's value
          // at this point.
          if (messaging.h()) {
            messaging.f();
          }
          return;
        }
      case 1:
        {
          I2.K_2 input = (I2.K_2) target;
          input.n = null;
          View view = input.a;
          boolean focused = view.isFocused();
          F1.c_2 commands = input.m;
          // If focus has moved to another text editor, the queued commands are discarded without
          // touching the keyboard or restarting input.
          if (!focused) {
            View focusedView = view.getRootView().findFocus();
            if (focusedView != null && focusedView.onCheckIsTextEditor()) {
              commands.k();
              return;
            }
          }
          // The loop folds the queued commands into two nullable Booleans, and later commands
          // overwrite earlier ones. Ordinal 0 sets both to TRUE and ordinal 1 sets both to FALSE.
          // Ordinals 2 and 3 set only the keyboard flag, and only while the input flag is not
          // FALSE. For example, the sequence [0, 3] leaves input TRUE and sets keyboard to whether
          // command 3 equals ShowKeyboard.
          ra.x_2 inputState = new ra.x_2<>();
          ra.x_2 keyboardState = new ra.x_2<>();
          Object[] items = commands.w;
          int size = commands.y;
          for (int index = 0; index < size; index++) {
            I2.K_2.a_2 command = (I2.K_2.a_2) items[index];
            int ordinal = command.ordinal();
            if (ordinal != 0) {
              if (ordinal != 1) {
                if (ordinal != 2 && ordinal != 3) {
                  // Any ordinal outside 0 to 3 aborts the whole batch with D5.c_2.
                  throw new D5.c_2();
                }
                if (!ra.l_2.a(inputState.w, Boolean.FALSE)) {
                  keyboardState.w = command == I2.K_2.a_2.ShowKeyboard;
                }
              } else {
                keyboardState.w = inputState.w = Boolean.FALSE;
              }
            } else {
              keyboardState.w = inputState.w = Boolean.TRUE;
            }
          }
          // The queue is emptied before the folded result is applied.
          commands.k();
          // Input is restarted before the keyboard change when the net input flag is TRUE, and
          // after it when the flag is FALSE. A null flag triggers no restart.
          boolean restartFirst = ra.l_2.a(inputState.w, Boolean.TRUE);
          I2.q_2 manager = input.b_4;
          if (restartFirst) {
            ((InputMethodManager) ((ca.j_2) manager.b).getValue()).restartInput(manager.a);
          }
          Boolean showKeyboard = (Boolean) keyboardState.w;
          if (showKeyboard != null) {
            if (showKeyboard) {
              manager.c.a.b();
            } else {
              manager.c.a.a();
            }
          }
          if (ra.l_2.a(inputState.w, Boolean.FALSE)) {
            ((InputMethodManager) ((ca.j_2) manager.b).getValue()).restartInput(manager.a);
          }
          return;
        }
      case 2:
        {
          P0.x_2 encoder = (P0.x_2) target;
          h0.Q_2.a(encoder.a, "signalEndOfInputStream");
          s0.h_2.a(encoder.a(), new P0.w_2(encoder), encoder.i);
          return;
        }
      case 3:
        U0_2.a((U0_2) target);
        return;
      case 4:
        {
          A0_2 session = (A0_2) target;
          h0.Q_2.a("ProcessingCaptureSession", "== deInitSession (id=" + session.m + ")");
          session.a.e();
          return;
        }
      case 5:
        {
          androidx.lifecycle.A_2 owner = (androidx.lifecycle.A_2) target;
          int resumedCount = owner.x;
          androidx.lifecycle.s_2 registry = owner.B;
          // ON_PAUSE is dispatched only once x has reached zero. ON_STOP follows only when w is
          // also zero and y is set, either here or earlier, and z then records that stop was sent.
          if (resumedCount == 0) {
            owner.y = true;
            registry.f(androidx.lifecycle.k_2.a_2.ON_PAUSE);
          }
          if (owner.w == 0 && owner.y) {
            registry.f(androidx.lifecycle.k_2.a_2.ON_STOP);
            owner.z = true;
          }
          return;
        }
      case 6:
        {
          b6.o_2 drawable = (b6.o_2) target;
          Semaphore lock = drawable.b0;
          l6.c_2 layer = drawable.G;
          if (layer != null) {
            try {
              // o() runs while a permit of b0 is held, and the finally block releases that permit
              // on every path through the try.
              lock.acquire();
              layer.o(drawable.x.c());
              // The main-thread post happens only when the static flag g0 and the instance flag Z
              // are both set.
              if (b6.o_2.g0 && drawable.Z) {
                // The Handler and its H0.e_2 runnable are created on first use and reused for
                // every later post.
                if (drawable.c0 == null) {
                  Looper mainLooper = Looper.getMainLooper();
                  drawable.c0 = new Handler(mainLooper);
                  drawable.d0 = new H0.e_2(5, drawable);
                }
                drawable.c0.post(drawable.d0);
              }
            } catch (InterruptedException ignored) {
            } finally {
              lock.release();
            }
          }
          return;
        }
      case 7:
        {
          c4.b_2.d_2 request = (c4.b_2.d_2) target;
          // The y flag makes this run at most once. The callback, if present, receives w; the
          // request is then removed from its owner's n collection and marked done even when the
          // callback is null.
          if (!request.y) {
            c4.d_2 callback = request.x;
            if (callback != null) {
              callback.c(request.w);
            }
            request.this$0.n.remove(request);
            request.y = true;
          }
          return;
        }
      case 8:
        ((g4.A_2) target).g0 = true;
        return;
      default:
        {
          // Every kind outside 0 to 8 ends here, and a null action mode is ignored.
          ActionMode actionMode = ((w1.b_2) target).h;
          if (actionMode != null) {
            actionMode.finish();
          }
          return;
        }
    }
  }
}
