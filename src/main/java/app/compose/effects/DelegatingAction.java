/*
 * Zero-argument callback that invokes the wrapped action and returns Unit; every actionId, known
 * or not, takes the same path, so the id does not change what runs.
 */
package app.compose.effects;

import ca.Unit;
import qa.Function0;

public final class DelegatingAction implements Function0 {
   public final int actionId;
   /**
    * A null action fails with a NullPointerException when invoke runs.
    */
   public final Function0 action;

   public DelegatingAction(int actionId, Function0 action) {
      this.actionId = actionId;
      this.action = action;
   }

   @Override
   public Object invoke() {
      switch (this.actionId) {
         case 0:
            this.action.invoke();
            return Unit.INSTANCE;
         case 1:
            this.action.invoke();
            return Unit.INSTANCE;
         case 2:
            this.action.invoke();
            return Unit.INSTANCE;
         default:
            this.action.invoke();
            return Unit.INSTANCE;
      }
   }
}
