/*
 * Composable callback that, depending on kind, either re-invokes FeedSectionKt.FeedSection with a
 * stored changed mask or renders one lazy-list item by index. The number field is a changed mask
 * for kind 0 and an absolute item index for any other kind. The incoming flags are read only in
 * the item branch.
 */
package app.feed.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.home.HomeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PostEffectLambda implements Function2 {
    public final int kind;
    public final Object target;
    public final int number;

    public PostEffectLambda(int number, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.number = number;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        int kind = this.kind;
        Composer composer = (Composer) composerValue;
        Integer flags = (Integer) flagsValue;
        switch (kind) {
            case 0:
                {
                    // Bit 0 is set before the mask is normalised, so a stored 0 becomes 1.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
                    FeedSectionKt.FeedSection((HomeViewModel) this.target, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int flagsInt = flags;
                    // Content of one lazy-list item, looked up by its index
                    if (composer.C(flagsInt & 1, (flagsInt & 3) != 2)) {
                        l1.o_2 scope = (l1.o_2) this.target;
                        Q1.r_2 intervals = scope.b.a;
                        int index = this.number;
                        n1.h_2 interval = intervals.b(index);
                        // The index is made local by subtracting the interval's a field. For
                        // example, index 7 with a = 5 gives 2.
                        int localIndex = index - interval.a;
                        L1.f_2 content = ((l1.i_2) interval.c).b;
                        Integer boxedIndex = localIndex;
                        Integer noChanges = 0;
                        // The item content receives scope.c, the local index and a zero changed
                        // mask.
                        content.g(scope.c, boxedIndex, composer, noChanges);
                    } else {
                        // Taken when the composer check on the low flag bits fails, so the item
                        // content is not called.
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
