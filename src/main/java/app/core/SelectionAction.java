/*
 * Lets SelectionContainerLayout.container be run again as a two-argument Compose function, keeping
 * the owner, attributes, content and changed mask from its first call. invoke takes the Composer
 * from its first argument and ignores the int value of its second.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectionAction implements Function2 {
   public final SelectionOwner owner;
   public final S1.c_2 attributes;
   public final L1.f_2 content;
   public final int changed;

    public SelectionAction(SelectionOwner owner, S1.c_2 attributes, L1.f_2 content, int changed) {
        this.owner = owner;
        this.attributes = attributes;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        Composer current = (Composer)composer;
        ((Number)integer).intValue();
        // The captured mask is ORed with 1 and passed through updateChangedFlags before it reaches
        // the container.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SelectionContainerLayout.container(this.owner, this.attributes, this.content, current, flags);
        return Unit.INSTANCE;
    }

}
