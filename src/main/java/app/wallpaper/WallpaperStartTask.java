/*
 * Zero-argument action with two behaviours, chosen by kind. Kind 0 launches a LikeIconEffect on a
 * new IO coroutine with the screen, the object cast to String, and the state. Any other kind casts
 * the screen to AppIconScreen and requests elite content appicon with an empty id and true. That
 * request passes a SideEffectAction of kind 5 built from the object as a Context and the state.
 */
package app.wallpaper;

import android.content.Context;

import androidx.compose.runtime.State;

import app.book.ui.SideEffectAction;
import app.profile.AppIconScreen;
import app.screen.UserScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;

public final class WallpaperStartTask implements Function0<Unit> {
    public final int kind;
    /**
     * Holds a String for kind 0 and a Context for any other kind. For kind 0 the cast happens
     * inside the coroutine, so a wrong type fails there and not in invoke.
     */
    public final Object context;
    public final State state;
    public final UserScreen screen;

    public WallpaperStartTask(UserScreen screen, Object obj, State state, int i) {
        this.kind = i;
        this.screen = screen;
        this.context = obj;
        this.state = state;
    }

    @Override
    public final Unit invoke() {
        UserScreen screen = this.screen;
        Object obj = this.context;
        State state = this.state;
        switch (this.kind) {
            case 0:
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LikeIconEffect(screen, (String) obj, state).invoke(continuation));
                return Unit.INSTANCE;
            default:
                ((AppIconScreen) screen).requestEliteContent("appicon", "", true, new SideEffectAction(5, (Context) obj, state));
                return Unit.INSTANCE;
        }
    }
}
