/*
 * Re-invokes one of two composables with three captured objects and a stored changed mask,
 * ignoring the incoming flags argument. Kind 0 calls BannerListKt.BannerList with a view model, a
 * list and an o1.N_2. Any other kind calls b on an n1.b0_2 in the first slot, passing the second
 * slot and an L1.f_2 content from the third slot.
 */
package app.feed.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.home.HomeViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlaylistEffectLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Changed mask from the caller. Bit 0 is forced on at invoke time, and the mask is never used
     * as an index.
     */
    public final int changed;

    public PlaylistEffectLambda(Object first, Object second, Object third, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        int kind = this.kind;
        Composer composer = (Composer) composerValue;
        switch (kind) {
            case 0:
                {
                    // For example, a stored 8 becomes 9 before updateChangedFlags normalises it.
                    int updated = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    BannerListKt.BannerList((HomeViewModel) first, (List) second, (o1.N_2) third, composer, updated);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Same mask handling as kind 0. The slot types differ, so a kind that does not
                    // match the constructed slots throws on the casts below.
                    int updated = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    L1.f_2 content = (L1.f_2) third;
                    ((n1.b0_2) first).b(second, content, composer, updated);
                    return Unit.INSTANCE;
                }
        }
    }
}
