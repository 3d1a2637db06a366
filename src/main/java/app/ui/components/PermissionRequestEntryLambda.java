/*
 * Function2 over a Composer and an Integer that calls PermissionScreen.PermissionRequestEntry with
 * the title, rationale, required flag and content captured at construction, plus the changed and
 * defaults masks.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PermissionRequestEntryLambda implements Function2 {
    public final L1.f_2 $content;
    public final int $$changed;
    public final int $$default;
    public final boolean $required;
    /**
     * title and rationale are both Strings passed by position, so their order in the constructor
     * and the call must match.
     */
    public final String $rationale;
    public final String $title;

    public PermissionRequestEntryLambda(String title, String rationale, boolean required, L1.f_2 content, int changed, int defaults) {
        this.$title = title;
        this.$rationale = rationale;
        this.$required = required;
        this.$content = content;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Captured changed flags of 0 become 1 here; the defaults mask is forwarded as is.
        PermissionScreen.PermissionRequestEntry(this.$title, this.$rationale, this.$required, this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
