package app.camera;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.Rational;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import h0.S_2;
import h0.T_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tap-to-focus listener: a finished tap meters at the touch point, and every other event except
 * the initial press feeds the pinch detector.
 */
public final class FocusTouchListener implements View.OnTouchListener {
    public final S0.h_2 cameraControl;
    public final H0.c_2 session;
    public final ScaleGestureDetector scaleDetector;

    public FocusTouchListener(S0.h_2 cameraControl, H0.c_2 session, ScaleGestureDetector scaleDetector) {
        this.cameraControl = cameraControl;
        this.session = session;
        this.scaleDetector = scaleDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        final S0.h_2 control = this.cameraControl;
        final H0.c_2 session = this.session;
        final ScaleGestureDetector detector = this.scaleDetector;
        // ACTION_DOWN must return true, or Android delivers no further events of this gesture,
        // including the ACTION_UP used below.
        if (event.getAction() == 0) {
            return true;
        }
        // Moves and pointer events go to the scale detector and are not consumed.
        if (event.getAction() != 1) {
            detector.onTouchEvent(event);
            return false;
        }
        T_2 factory = control.getMeteringPointFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "getMeteringPointFactory(...)");
        float touchX = event.getX();
        float touchY = event.getY();
        S0.j_2 simple = (S0.j_2) factory;
        float[] coordinates = {touchX, touchY};
        PointF pointF;
        // Map the touch position through the factory's transform, if one is set
        synchronized (simple) {
            Matrix matrix = simple.d;
            if (matrix == null) {
                pointF = S0.j_2.e;
            } else {
                matrix.mapPoints(coordinates);
                float mappedX = coordinates[0];
                float mappedY = coordinates[1];
                pointF = new PointF(mappedX, mappedY);
            }
        }
        float pointX = pointF.x;
        float pointY = pointF.y;
        Rational rational = factory.a;
        S_2 data = new S_2();
        data.a = pointX;
        data.b = pointY;
        data.c = rational;
        h0.F_2.a_2 builder = new h0.F_2.a_2(data);
        h0.F_2 focusAction = new h0.F_2(builder);
        // A null session or controller skips the focus request, but the click is still performed.
        if (session != null) {
            h0.l_2 controller = session.d();
            if (controller != null) {
                ((o0.b_2) controller).l(focusAction);
            }
        }
        // The up event is consumed here, so performClick keeps click and accessibility handling
        // firing.
        view.performClick();
        return true;
    }
}
