/*
 * Acts as the body of a DisposableEffect. Each time it is invoked, it builds a new countdown from
 * the stored duration, controller and timer state and hands it to C.d_2.v together with the stored
 * scope. It then returns a listener that pairs the controller with the onDispose action.
 */
package app.camera;

import D1.X_2;
import D1.x0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DisposableEffectHandler implements Function1 {
    public final Ca.D_2 scope;
    public final long duration;
    public final CameraController controller;
    public final x0_2 state;
    public final Function0 onDispose;

    public DisposableEffectHandler(Ca.D_2 coroutineScope, long j, CameraController cameraController, x0_2 timerState, Function0 function0) {
        this.scope = coroutineScope;
        this.duration = j;
        this.controller = cameraController;
        this.state = timerState;
        this.onDispose = function0;
    }

    @Override
    public final Object invoke(Object obj) {
        // The receiver is checked only for null; beyond that it is not used.
        Intrinsics.checkNotNullParameter((X_2) obj, "$this$DisposableEffect");
        TimerCountDownCoroutine countdown = new TimerCountDownCoroutine(this.duration, this.controller, this.state, null);
        C.d_2.v(this.scope, null, countdown, 3);
        // The countdown has already been handed off when this object is returned as the effect's
        // result.
        return new IdleCallbackListener(this.controller, this.onDispose);
    }
}
