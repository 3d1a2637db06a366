/*
 * Wraps two composables in one two-argument function. It casts the first argument to the composer,
 * ignores the second, and draws the data updater for kind 0 or the user badge for any other kind.
 */
package app.compose.effects;

import app.share.UserBadges;
import com.dalriza.sanatan.data.User;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScopedInvoker implements Function2 {
   public final int kind;
   public final User user;

   /**
    * The middle int is not used.
    */
   public ScopedInvoker(User user, int i, int kind) {
      this.kind = kind;
      this.user = user;
   }

   @Override
   public final Object invoke(Object p1, Object integer) {
      D1.o_2 $composer = (D1.o_2)p1;
      switch(this.kind) {
      case 0:
         MainScreenKt.DataUpdater(this.user, $composer, D1.u_2.e(1));
         return Unit.INSTANCE;
      default:
         UserBadges.UserBadge(this.user, $composer, D1.u_2.e(1));
         return Unit.INSTANCE;
      }
   }
}
