package app.wallpaper;

import android.content.Context;

import androidx.compose.runtime.State;

import app.book.ui.SideEffectAction;
import app.coroutine.CoroutineHost;
import app.profile.AppIconScreen;
import app.screen.UserScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * kind 0 starts the like-icon effect. Any other kind casts screen to AppIconScreen and context to
 * Context, so a mismatch throws ClassCastException.
 */
public final class WallpaperStartTask implements Function0<Unit> {
    public final int kind;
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
                // Each call creates a fresh IO scope, and nothing here cancels it.
                CoroutineHost.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, new WallpaperScreen.LikeIconEffect(screen, (String) obj, state, null), 3);
                return Unit.INSTANCE;
            default:
                UserScreen.showScreen((AppIconScreen) screen, "appicon", new SideEffectAction(5, (Context) obj, state), 2);
                return Unit.INSTANCE;
        }
    }
}
