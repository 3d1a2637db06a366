/*
 * Adapts several two-argument callbacks to one class. The kind chosen at construction picks which
 * target call invoke makes, with first as the fixed receiver and the first invoke argument cast to
 * PlayerViewModel. Kind 0 forwards the value to a ComposeNodeSetMemoize update. The other kinds
 * call a screen-rendering function and pass a flags value from Flags.updateChanged. The second
 * invoke argument is ignored, and every path returns Unit.INSTANCE.
 */
package app.functions;

import app.mantra.MantraScreenComponent;
import app.mantra.MantraScreenKt;
import app.payment.SubscriptionScreenKt;
import app.profile.ProfileScreen;
import app.profile.ProfileScreenKt;
import app.screen.UserScreen;
import app.status.ProfileEditScreen;
import app.status.StatusProfileEditKt;
import fn.Function2;
import lang.Unit;
import nodes.ComposeNodeSetMemoize;

public final class ComposedFunction2 implements Function2 {
    public final int kind;
    public final Object first;

    /**
     * Always yields kind 0, so invoke passes its first argument straight to update.
     */
    public ComposedFunction2(ComposeNodeSetMemoize setter) {
        this.kind = 0;
        this.first = setter;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        int i = this.kind;
        switch (i) {
            case 0:
                ((ComposeNodeSetMemoize) this.first).update(value);
                return Unit.INSTANCE;
            case 1:
                MantraScreenKt.YourMantra((MantraScreenComponent) this.first, (PlayerViewModel) value, Flags.updateChanged(1));
                return Unit.INSTANCE;
            case 2:
                ProfileScreenKt.footerActions((ProfileScreen) this.first, (PlayerViewModel) value, Flags.updateChanged(1));
                return Unit.INSTANCE;
            case 3:
                StatusProfileEditKt.BusinessDetailEdit((ProfileEditScreen) this.first, (PlayerViewModel) value, Flags.updateChanged(1));
                return Unit.INSTANCE;
            default:
                SubscriptionScreenKt.mainVipView((UserScreen) this.first, (PlayerViewModel) value, Flags.updateChanged(9));
                return Unit.INSTANCE;
        }
    }

    /**
     * The kind comes from the caller. For kinds 1 to 3, invoke casts first to
     * MantraScreenComponent, ProfileScreen or ProfileEditScreen, so the screen given here must
     * also be of that type or the cast fails. Kind 4 and above expect a UserScreen.
     */
    public ComposedFunction2(UserScreen screen, int unusedFlag, int kind) {
        this.kind = kind;
        this.first = screen;
    }
}
