/*
 * Composable callback taking a Composer and a boxed flags Integer, which does one of three things
 * depending on kind. Kind 0 re-invokes BannerListKt.BannerHeader and any kind above 1 re-invokes
 * DfileViewerKt.DfileViewer, each with the stored changed mask. Kind 1 renders one item of a lazy
 * layout, looked up by an absolute index. The meaning of the number field therefore depends on
 * kind.
 */
package app.feed.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.home.HomeViewModel;
import app.audio.DfileViewerKt;
import app.audio.ViewerContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BookEffectLambda implements Function2 {
    public final int kind;
    public final Object target;
    /**
     * Holds the changed mask for kinds 0 and 2, but the absolute item index for kind 1.
     */
    public final int number;

    public BookEffectLambda(int number, int kind, Object target) {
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
                    // Bit 0 is set on the stored mask before it is normalised, so a stored 6
                    // becomes 7. The incoming flags argument is not read in this branch.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(number | 1);
                    BannerListKt.BannerHeader((HomeViewModel) target, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int flagsInt = flags;
                    // Content of one lazy-layout item, looked up by its index
                    if (composer.C(flagsInt & 1, (flagsInt & 3) != 2)) {
                        Q1.r_2 intervals = ((o1.y_2) target).b.c;
                        int index = number;
                        n1.h_2 interval = intervals.b(index);
                        // The absolute index becomes local by subtracting the a field of the
                        // interval found for it. For example, index 12 with a = 10 gives 2, and
                        // only that local value reaches the item content.
                        int localIndex = index - interval.a;
                        o1.p_2 item = (o1.p_2) interval.c;
                        o1.D_2 itemScope = o1.D_2.a;
                        Integer boxedIndex = localIndex;
                        Integer noChanges = 0;
                        // The item content is called with a zero changed mask.
                        item.b.g(itemScope, boxedIndex, composer, noChanges);
                    } else {
                        // Taken when the composer check on the low flag bits fails, so the item
                        // content is not called on this pass.
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Same mask handling as kind 0, for example a stored 0 becomes 1, but the
                    // target must be a ViewerContext here.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(number | 1);
                    DfileViewerKt.DfileViewer((ViewerContext) target, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
