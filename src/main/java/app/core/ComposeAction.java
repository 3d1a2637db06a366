/*
 * Wraps one call to SelectionHandleViews.handle as a two-argument Compose function, so the handle
 * can be drawn again with the same captured start-or-end flag, mode, manager and changed mask.
 * invoke takes the Composer from its first argument and reads the int of the second without using
 * it.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeAction implements Function2 {
    public final boolean isStartHandle;
    public final O2.g mode;
    public final FieldSelectionManager manager;
    public final int changed;

     public ComposeAction(boolean isStartHandle, O2.g mode, FieldSelectionManager manager, int changed) {
          this.isStartHandle = isStartHandle;
          this.mode = mode;
          this.manager = manager;
          this.changed = changed;
     }

     @Override
     public final Object invoke(Object p1, Object p2) {
          Composer composer = (Composer) p1;
          ((Number) p2).intValue();
          // Bit 0 is set on the captured mask, and updateChangedFlags then converts it before it
          // is passed to the handle.
          int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
          SelectionHandleViews.handle(this.isStartHandle, this.mode, this.manager, composer, flags);
          return Unit.INSTANCE;
     }
}
