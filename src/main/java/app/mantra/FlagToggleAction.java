/*
 * Changes a Boolean Compose MutableState when invoked: id 0 flips the current value, and any other
 * id sets it to false. Id 1 and the default branch act the same.
 */
package app.mantra;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagToggleAction implements Function0<Unit> {
    public final int $r8$classId;
    public final MutableState showLanguageSheet;

    public FlagToggleAction(MutableState mutableState, int i) {
        this.$r8$classId = i;
        this.showLanguageSheet = mutableState;
    }

    @Override
    public final Unit invoke() {
        switch (this.$r8$classId) {
            case 0:
                MutableState mutableState = this.showLanguageSheet;
                // The state must hold a non-null Boolean here; null makes booleanValue() throw
                // NullPointerException.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 1:
                Boolean bool = Boolean.FALSE;
                this.showLanguageSheet.setValue(bool);
                return Unit.INSTANCE;
            default:
                this.showLanguageSheet.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
