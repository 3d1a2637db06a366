/*
 * Wraps the stored user, screen state, navigator and back callback into a two-argument function
 * that draws AppNavHost with the composer taken from its first argument; the second argument is
 * ignored.
 */
package app.compose.effects;

import com.dalriza.sanatan.data.User;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableCall implements Function2 {
   public final User user;
   public final ScreenState state;
   public final AppNavigator navigator;
   public final Function0 onBack;
   public final int flags;

   public ComposableCall(User user, ScreenState state, AppNavigator navigator, Function0 onBack, int flags) {
      this.user = user;
      this.state = state;
      this.navigator = navigator;
      this.onBack = onBack;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object p1, Object integer) {
      D1.o_2 $composer = (D1.o_2)p1;
      // Sets the lowest bit of the stored flags before passing them on; for example, flags 6
      // becomes 7.
      int changed = D1.u_2.e(this.flags | 1);
      AppNavHostKt.AppNavHost(this.user, this.state, this.navigator, this.onBack, $composer, changed);
      return Unit.INSTANCE;
   }
}
