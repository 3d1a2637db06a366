/*
 * Writes a fixed value into a Compose MutableState when invoked: id 0 writes true and any other id
 * writes null. StoragePermissionAction builds it with id 0.
 */
package app.mantra;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagSetterAction implements Function0<Unit> {
    public final int $r8$classId;
    public final MutableState isLoading;

    public FlagSetterAction(MutableState mutableState, int i) {
        this.$r8$classId = i;
        this.isLoading = mutableState;
    }

    @Override
    public final Unit invoke() {
        switch (this.$r8$classId) {
            case 0:
                Boolean bool = Boolean.TRUE;
                this.isLoading.setValue(bool);
                return Unit.INSTANCE;
            default:
                // This writes null, not false, so anything reading this state has to handle null.
                this.isLoading.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
