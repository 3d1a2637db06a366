/*
 * Holds a page content renderer together with a user context and two strings. On each call with a
 * Composer it asks that stored renderer object, not a static function, to render them again,
 * passing a fixed constant through updateChangedFlags.
 */
package app.music.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.screen.UserContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeWithStrings implements Function2 {

    public final MusicPageScreen.MusicPageContent callback;
    public final UserContext state;
    public final String first;
    public final String second;

    public RecomposeWithStrings(final MusicPageScreen.MusicPageContent callback, final UserContext state, final String first, final String second, final int changed) {
        this.callback = callback;
        this.state = state;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        callback.render(state, first, second, composer, RecomposeScopeImplKt.updateChangedFlags(3073));
        return Unit.INSTANCE;
    }
}
