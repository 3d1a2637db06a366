/*
 * Calls one of two composables again with a stored target, a name and an argument: kind 0 renders
 * GodSection for a music screen, and kind 1 calls Content on the profile edit screen's companion.
 * Each constructor fixes the kind, so the overload chosen decides the branch, and the casts in
 * invoke match the constructor's parameter types.
 */
package app.music.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.profile.ProfileEditScreen;

import app.screen.UserContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TwoWayActionInvoker implements Function2 {

    public final int kind;
    public final Object target;
    public final String name;
    public final Object argument;

    public TwoWayActionInvoker(final MusicScreen target, final String name, final String argument, final int changed) {
        this.kind = 0;
        this.target = target;
        this.name = name;
        this.argument = argument;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 0:
                MusicScreenKt.GodSection((MusicScreen) target, this.name, (String) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            // Unlike the GodSection call, Content takes the argument before the name.
            default:
                ((ProfileEditScreen.Companion) target).Content((UserContext) this.argument, this.name, composer, RecomposeScopeImplKt.updateChangedFlags(433));
                return Unit.INSTANCE;
        }
    }

    public TwoWayActionInvoker(final ProfileEditScreen.Companion target, final UserContext argument, final String name, final int changed) {
        this.kind = 1;
        this.target = target;
        this.argument = argument;
        this.name = name;
    }
}
