/*
 * Function2 over a Composer and an Integer that calls PermissionScreen.PermissionGate with the
 * captured granted value, permission string and two further values, plus the changed and defaults
 * masks.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PermissionGateLambda implements Function2 {
    public final L1.f_2 $$composable;
    /**
     * Same type as $$composable, so the two must keep their order in the constructor and the call
     * or they trade places silently.
     */
    public final L1.f_2 $$composable1;
    public final D1.y0_2 $granted;
    public final int $$changed;
    public final int $$default;
    public final String $permission;

    public PermissionGateLambda(D1.y0_2 granted, String permission, L1.f_2 composable, L1.f_2 composable1, int changed, int defaults) {
        this.$granted = granted;
        this.$permission = permission;
        this.$$composable = composable;
        this.$$composable1 = composable1;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is ORed into the changed flags only; defaults pass through as captured.
        PermissionScreen.PermissionGate(this.$granted, this.$permission, this.$$composable, this.$$composable1, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
