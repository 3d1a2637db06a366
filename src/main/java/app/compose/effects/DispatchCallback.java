/*
 * Composable content callback taking a composer and a changed count: actionId 0 renders a
 * LanguageItem, 1 a PermissionRationale, and any other id a selectableItem, each fed from target,
 * callback and enabled.
 */
package app.compose.effects;

import app.screen.CoreComposables;
import app.ui.components.PermissionScreen;
import ca.Unit;
import com.dalriza.sanatan.data.Language;
import java.util.LinkedHashMap;
import qa.Function1;
import qa.Function2;

public final class DispatchCallback implements Function2 {
   public final int actionId;
   public final Object target;
   public final boolean enabled;
   public final Object callback;

   public DispatchCallback(int unusedFlags, int actionId, Object target, Object callback, boolean enabled) {
      this.actionId = actionId;
      this.target = target;
      this.enabled = enabled;
      this.callback = callback;
   }

   /**
    * Always uses actionId 2, so invoke reaches the default branch, which casts target to D1.K0_2
    * and callback to LinkedHashMap.
    */
   public DispatchCallback(D1.K0_2 target, LinkedHashMap callback, boolean enabled, int changed) {
      this.actionId = 2;
      this.target = target;
      this.callback = callback;
      this.enabled = enabled;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      int actionId = this.actionId;
      D1.o_2 composer = (D1.o_2)composerArg;
      ((Integer)changedArg).intValue();
      switch (actionId) {
         case 0: {
            int flags = D1.u_2.e(1);
            boolean enabled = this.enabled;
            Function1 callback = (Function1)this.callback;
            LanguageSelectionKt.LanguageItem((Language)this.target, enabled, callback, composer, flags);
            return Unit.INSTANCE;
         }
         case 1: {
            int flags = D1.u_2.e(385);
            PermissionScreen.PermissionRationale((String)this.target, this.enabled, (D1.y0_2)this.callback, composer, flags);
            return Unit.INSTANCE;
         }
         default: {
            int flags = D1.u_2.e(1);
            CoreComposables.selectableItem((D1.K0_2)this.target, (LinkedHashMap)this.callback, this.enabled, composer, flags);
            return Unit.INSTANCE;
         }
      }
   }
}
