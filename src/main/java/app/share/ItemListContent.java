/*
 * Stores the arguments of an AnimatedNav call and replays that call each time it is invoked with a
 * Composer. The second argument is read as a number and ignored.
 */
package app.share;

import functions.Function1;
import functions.Function2;
import java.util.List;
import lang.Unit;
import app.functions.Composer;
import runtime.ComposerUtils;

public final class ItemListContent implements Function2 {
    public final List items;
    public final int index;
    public final Function1 onAction;
    public final int changedFlags;

    public ItemListContent(List list, int i, Function1 function1, int i2) {
        this.items = list;
        this.index = i;
        this.onAction = function1;
        this.changedFlags = i2;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The stored flags get their lowest bit set before updateChangedFlags converts them.
        // Items, index and onAction go through exactly as captured.
        AnimatedNavKt.AnimatedNav(this.items, this.index, this.onAction, composer, ComposerUtils.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
