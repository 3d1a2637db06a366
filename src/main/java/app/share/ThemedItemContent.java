/*
 * Replays a WebPage call with the stored title, modifier and click callback each time it is
 * invoked with a Composer. The second invoke argument is read as a number and dropped.
 */
package app.share;

import functions.Function0;
import functions.Function2;
import lang.Unit;
import app.functions.Composer;
import runtime.ComposerUtils;
import ui.Modifier;

public final class ThemedItemContent implements Function2 {
    public final String title;
    public final Modifier theme;
    public final Function0 onClick;
    public final int changedFlags;
    /**
     * defaultFlags is passed on as stored. Only changedFlags gets its lowest bit set and goes
     * through updateChangedFlags.
     */
    public final int defaultFlags;

    public ThemedItemContent(String str, Modifier modifier, Function0 function0, int i, int i2) {
        this.title = str;
        this.theme = modifier;
        this.onClick = function0;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        WebViewKt.WebPage(this.title, this.theme, this.onClick, composer, ComposerUtils.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
