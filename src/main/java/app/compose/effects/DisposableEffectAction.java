/*
 * Provides two one-argument functions, chosen by kind. Kind 0 sets up a lifecycle observer for a
 * disposable effect; the other kind rewrites a range based on whether the previous call matched a
 * stored target. The field names fit kind 0 only. In the other branch, owner holds the match flag,
 * user holds the target and callback holds the replacement.
 */
package app.compose.effects;

import com.dalriza.sanatan.data.User;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DisposableEffectAction implements Function1 {
   public final int kind;
   public final Object owner;
   public final Object user;
   public final Object callback;

   public DisposableEffectAction(Object owner, Object user, Object callback, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.user = user;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object p1) {
      switch(this.kind) {
      case 0:
         D1.X_2 $this$DisposableEffect = (D1.X_2)p1;
         Intrinsics.checkNotNullParameter($this$DisposableEffect, "$this$DisposableEffect");
         // Builds a ResumeRefresher from user and callback, attaches it through owner, and returns
         // a disposable made from that same owner and observer.
         ResumeRefresher user0 = new ResumeRefresher((ra.w_2) this.user,(User) this.callback);
         androidx.lifecycle.r_2 $this$$receiver = (androidx.lifecycle.r_2) this.owner;
         $this$$receiver.b().a(user0);
         return new MainScreenKt.LifecycleObserverDisposable($this$$receiver, user0);
      default:
         D2.c_2.c_3 range = (D2.c_2.c_3)p1;
         ra.t_2 matchedPrevious = (ra.t_2) this.owner;
         D2.c_2.c_3 it;
         // The swap applies only on the call right after one whose range equaled the target.
         // Example: call one passes the target and only sets the flag. Call two then has the same
         // b and c and a D2.V_2 in a, so its a is replaced.
         if (matchedPrevious.w) {
            it = range;
            if (range.a instanceof D2.V_2) {
               D2.c_2.c_3 target = (D2.c_2.c_3) this.user;
               if (range.b == target.b && range.c == target.c) {
                  Object value = this.callback;
                  if (value == null) {
                     value = new D2.V_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535);
                  }
                  it = new D2.c_2.c_3<>((D2.V_2) value, range.b, range.c);
               } else {
                  it = range;
               }
            }
         } else {
            it = range;
         }

         // The flag is updated after the decision, so a match affects the next call, not this one.
         matchedPrevious.w = ((D2.c_2.c_3) this.user).equals(range);
         return it;
      }
   }
}
