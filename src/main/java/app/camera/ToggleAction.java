/*
 * Runs one of two actions on a camera controller. Variant 0 flips the enabled state, and any other
 * variant clears the pending state to null.
 */
package app.camera;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleAction implements Function0 {
    public final int variant;
    public final CameraController controller;

    public ToggleAction(CameraController cameraController, int variant) {
        this.variant = variant;
        this.controller = cameraController;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    CameraController ctrl = this.controller;
                    // The new value comes from isEnabled() at call time, so two calls in a row
                    // return the state to where it started.
                    Boolean toggled = !ctrl.isEnabled();
                    ctrl.enabledState.setValue(toggled);
                    return Unit.INSTANCE;
                }
            default:
                this.controller.pendingState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
