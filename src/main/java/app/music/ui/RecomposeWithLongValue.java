/*
 * Holds a music page screen and a long id, and when given a Composer it renders ShareButton for
 * that id with changed flags computed from the constant 1.
 */
package app.music.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeWithLongValue implements Function2 {

    public final MusicPageScreen cache;
    public final long id;

    public RecomposeWithLongValue(final MusicPageScreen cache, final long id, final int changed) {
        this.cache = cache;
        this.id = id;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        MusicPlayerKt.ShareButton(cache, id, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
