/*
 * A no-argument function that only returns a fixed result chosen by kind.
 */
package app.compose.effects;

import D1.N1_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitSupplier implements Function0 {
   public final int kind;

   public UnitSupplier(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         return Unit.INSTANCE;
      case 1:
         return Unit.INSTANCE;
      case 2:
         N1_2 local = R1.k_2.a;
         // Only kind 2 returns null instead of Unit.
         return null;
      default:
         return Unit.INSTANCE;
      }
   }
}
