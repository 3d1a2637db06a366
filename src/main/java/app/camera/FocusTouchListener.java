/*
 * Turns touches on a camera preview into tap-to-focus requests and pinch input. A down event is
 * claimed, and move or multi-pointer events go to the scale detector. An up event is mapped
 * through the preview's metering point factory into a focus and metering action on the camera.
 */
package app.camera;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.camera.core.Camera;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.view.PreviewView;

import kotlin.jvm.internal.Intrinsics;

public final class FocusTouchListener implements View.OnTouchListener {
    public final PreviewView cameraControl;
    public final Camera session;
    public final ScaleGestureDetector scaleDetector;

    public FocusTouchListener(PreviewView cameraControl, Camera session, ScaleGestureDetector scaleDetector) {
        this.cameraControl = cameraControl;
        this.session = session;
        this.scaleDetector = scaleDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        final PreviewView control = this.cameraControl;
        final Camera session = this.session;
        final ScaleGestureDetector detector = this.scaleDetector;
        // Action 0 is ACTION_DOWN. Returning true claims the gesture, so the later events of the
        // same gesture reach this listener.
        if (event.getAction() == 0) {
            return true;
        }
        // Any event that is neither down nor up goes to the scale detector, and false is returned
        // for it. Up events never reach the detector, so a lift always ends in a focus attempt.
        if (event.getAction() != 1) {
            detector.onTouchEvent(event);
            return false;
        }
        MeteringPointFactory factory = control.getMeteringPointFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "getMeteringPointFactory(...)");
        // The factory maps the touch position from view to sensor coordinates
        MeteringPoint point = factory.createPoint(event.getX(), event.getY());
        // The builder gets only the point and sets no other options.
        FocusMeteringAction focusAction = new FocusMeteringAction.Builder(point).build();
        // A null session skips the focus request, but the click is still performed.
        if (session != null) {
            session.getCameraControl().startFocusAndMetering(focusAction);
        }
        // performClick runs on every up event, including a pinch's final lift, so the view's own
        // click handling still fires.
        view.performClick();
        return true;
    }
}
