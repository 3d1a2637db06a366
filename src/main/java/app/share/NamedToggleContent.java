/*
 * Keeps the item, title, enabled state and click callback of one ImageButtonContent call and
 * repeats that call on every invoke. The Composer arrives as the first argument, and the second is
 * read as a number and dropped.
 */
package app.share;

import functions.Function0;
import functions.Function2;
import graphics.ToggleItem;
import lang.Unit;
import app.functions.Composer;
import runtime.ComposerUtils;

public final class NamedToggleContent implements Function2 {
    public final ToggleItem item;
    public final String title;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changedFlags;

    public NamedToggleContent(ToggleItem toggleItem, String str, boolean z, Function0 function0, int i) {
        this.item = toggleItem;
        this.title = str;
        this.enabled = z;
        this.onClick = function0;
        this.changedFlags = i;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Or-ing 1 into changedFlags sets its lowest bit before updateChangedFlags turns it into
        // the flags the callee receives.
        ImageComponentsKt.ImageButtonContent(this.item, this.title, this.enabled, this.onClick, composer, ComposerUtils.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
