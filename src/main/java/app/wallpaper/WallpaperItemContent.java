/*
 * Compose restart lambda that calls the companion's WallpaperPage with the stored user context,
 * the two strings and the supplied composer; the int argument is read but not used.
 */
package app.wallpaper;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.screen.UserContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WallpaperItemContent implements Function2 {
    public final UserContext userContext;
    public final String txt1;
    public final String txt2;
    public final WallpaperScreenState.Companion companion;

    /**
     * The trailing int parameter is accepted but not stored, so it has no effect on invoke.
     */
    public WallpaperItemContent(WallpaperScreenState.Companion companion, UserContext userContext, String str, String str2, int i) {
        this.companion = companion;
        this.userContext = userContext;
        this.txt1 = str;
        this.txt2 = str2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Number) p1).intValue();
        // The changed flags always come from the fixed constant 3073, whatever the caller passes.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(3073);
        UserContext userContext = this.userContext;
        String str = this.txt1;
        String str2 = this.txt2;
        this.companion.WallpaperPage(userContext, str, str2, composer, $changed);
        return Unit.INSTANCE;
    }
}
