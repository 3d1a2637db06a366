/*
 * Wraps a player and an int so that, given a Composer, it renders ProgressBar again; despite its
 * name, the int is the changed-flag value, OR'd with 1 before updateChangedFlags.
 */
package app.music.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.mantra.MusicBasePlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeWithInt implements Function2 {

    public final MusicBasePlayer store;
    public final int kind;

    public RecomposeWithInt(final MusicBasePlayer store, final int kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        MusicPlayerKt.ProgressBar(store, composer, RecomposeScopeImplKt.updateChangedFlags(kind | 1));
        return Unit.INSTANCE;
    }
}
