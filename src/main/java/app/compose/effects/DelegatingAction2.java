/*
 * Zero-argument callback that runs the wrapped action and returns Unit; id 0 and every other id
 * behave the same.
 */
package app.compose.effects;

import ca.Unit;
import qa.Function0;

public final class DelegatingAction2 implements Function0 {
   public final int actionId;
   /**
    * Must be non-null, since invoke calls it on every path.
    */
   public final Function0 action;

   public DelegatingAction2(int actionId, Function0 action) {
      this.actionId = actionId;
      this.action = action;
   }

   @Override
   public Object invoke() {
      switch (this.actionId) {
         case 0:
            this.action.invoke();
            return Unit.INSTANCE;
         default:
            this.action.invoke();
            return Unit.INSTANCE;
      }
   }
}
