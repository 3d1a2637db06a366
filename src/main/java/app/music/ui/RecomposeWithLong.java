/*
 * Holds a music page screen, a key and a long, and when given a Composer it renders LikeButton
 * with them, passing the constant 1 through updateChangedFlags and returning Unit.
 */
package app.music.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeWithLong implements Function2 {

    public final MusicPageScreen cache;
    public final String key;
    public final long timeout;

    public RecomposeWithLong(final MusicPageScreen cache, final String key, final long timeout, final int changed) {
        this.cache = cache;
        this.key = key;
        this.timeout = timeout;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        MusicPlayerKt.LikeButton(cache, key, timeout, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
