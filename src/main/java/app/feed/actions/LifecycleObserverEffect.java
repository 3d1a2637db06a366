/*
 * Effect body that registers a new LifecycleStateObserver on the lifecycle owner's b() object. The
 * observer carries the container, key, callback, enabled flag and loading state. The body returns
 * a LifecycleDisposable that holds the same owner and observer.
 */
package app.feed.actions;

import D1.y0_2;
import app.navigation.ScreenContainer;

public final class LifecycleObserverEffect implements qa.l_2 {
    public final boolean $enabled;
    public final y0_2 $loading;
    public final String $key;
    public final qa.l_2 $onEvent;
    public final androidx.lifecycle.r_2 $lifecycleOwner;
    public final ScreenContainer $viewModel;

    public LifecycleObserverEffect(androidx.lifecycle.r_2 lifecycleOwner, ScreenContainer viewModel, String key, qa.l_2 function1, boolean z, y0_2 loading) {
        this.$lifecycleOwner = lifecycleOwner;
        this.$viewModel = viewModel;
        this.$key = key;
        this.$onEvent = function1;
        this.$enabled = z;
        this.$loading = loading;
    }

    @Override
    public final Object c(Object obj) {
        D1.X_2 DisposableEffect = (D1.X_2) obj;
        ra.l_2.f(DisposableEffect, "$this$DisposableEffect");
        // A fresh observer is made on every call, so each returned LifecycleDisposable is paired
        // with the observer it registered.
        LifecycleStateObserver lifecycleStateObserver = new LifecycleStateObserver(this.$viewModel, this.$key, this.$onEvent, this.$enabled, this.$loading);
        this.$lifecycleOwner.b().a(lifecycleStateObserver);
        return new LifecycleDisposable(this.$lifecycleOwner, lifecycleStateObserver);
    }
}
