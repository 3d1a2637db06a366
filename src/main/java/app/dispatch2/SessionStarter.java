/*
 * Effect body that registers a result contract under a key in a ResultRegistry and keeps the
 * returned handle on a shared SessionBuilder.
 */
package app.dispatch2;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;

import callbacks.StateCallback;
import contracts.ResultContract;
import results.ResultRegistry;

import kotlin.jvm.functions.Function1;

public final class SessionStarter implements Function1 {
    public final SessionBuilder state;
    public final ResultRegistry repository;
    public final String key;
    public final ResultContract config;
    public final MutableState scope;

    public SessionStarter(SessionBuilder sessionBuilder, ResultRegistry resultRegistry, String string, ResultContract resultContract, MutableState mutableState) {
        this.state = sessionBuilder;
        this.repository = resultRegistry;
        this.key = string;
        this.config = resultContract;
        this.scope = mutableState;
    }

    @Override
    public final Object invoke(Object object) {
        DisposableEffectScope effectScope = (DisposableEffectScope)object;
        // The handle is stored before the wrapper is built, so SessionWrapper sees it through the
        // same builder; a second invocation replaces the earlier handle. The callback is tied to
        // the captured mutable state.
        this.state.handle = this.repository.register(this.key, this.config, new StateCallback(1, this.scope));
        return new SessionWrapper(this.state);
    }
}
