/*
 * Creates a CameraSessionChecker for each requested camera id, sharing one CameraManager taken
 * from the context at construction.
 */
package app.camera.session;

import android.content.Context;
import android.hardware.camera2.CameraManager;

public final class CameraSessionFactory implements SessionFactory {
    public final CameraManager cameraManager;
    public CameraSessionFactory(Context context) {
        this.cameraManager = context.getSystemService(CameraManager.class);
    }

    @Override
    public final CameraSessionChecker createSetup(String id) {
        // Each call builds a fresh checker, and failures from its constructor surface here.
        return new CameraSessionChecker(cameraManager, id);
    }
}
