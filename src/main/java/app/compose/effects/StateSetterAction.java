/*
 * Builds value-change callbacks that write into one state holder. Kinds 0 to 2 accept a new I2.I_2
 * only when its text stays under a length cap; any other kind stores an Integer directly.
 */
package app.compose.effects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StateSetterAction implements Function1 {
   public final int kind;
   public final D1.y0_2 state;

   public StateSetterAction(D1.y0_2 state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object invoke(Object p1) {
      switch(this.kind) {
      case 0: {
         I2.I_2 newValue0 = (I2.I_2)p1;
         Intrinsics.checkNotNullParameter(newValue0, "it");
         // Strictly less than 12: an 11-character value is stored, while a 12-character one is
         // dropped and the state keeps its old value.
         if (newValue0.a.x.length() < 12) {
            this.state.setValue(newValue0);
         }

         return Unit.INSTANCE;
      }
      case 1: {
         I2.I_2 newValue0 = (I2.I_2)p1;
         Intrinsics.checkNotNullParameter(newValue0, "it");
         // Same rule with a cap of 400, so at most 399 characters are kept.
         if (newValue0.a.x.length() < 400) {
            this.state.setValue(newValue0);
         }

         return Unit.INSTANCE;
      }
      case 2: {
         I2.I_2 newValue0 = (I2.I_2)p1;
         Intrinsics.checkNotNullParameter(newValue0, "it");
         // A cap of 35 allows at most 34 characters.
         if (newValue0.a.x.length() < 35) {
            this.state.setValue(newValue0);
         }

         return Unit.INSTANCE;
      }
      default: {
         Integer value = (Integer)p1;
         // A null Integer throws a NullPointerException here, before the state is touched.
         value.intValue();
         this.state.setValue(value);
         return Unit.INSTANCE;
      }
      }
   }
}
