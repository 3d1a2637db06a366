/*
 * Answers whether a camera session configuration is supported, using a CameraDeviceSetup fetched
 * once per camera id at construction. queryConfiguration turns the platform answer into status 1
 * for supported or 2 for unsupported, and never into 0, so in a CompositeSessionChecker this
 * checker always ends the search.
 */
package app.camera.session;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.SessionConfiguration;

public final class CameraSessionChecker implements SessionConfigChecker {

    public final CameraDevice.CameraDeviceSetup setup;

    public CameraSessionChecker(CameraManager manager, String id) {
        try {
            this.setup = manager.getCameraDeviceSetup(id);
        } catch (Throwable th) {
            // Any failure from getCameraDeviceSetup, including CameraAccessException, leaves the
            // constructor unwrapped.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final SessionResult queryConfiguration(SessionConfiguration config) throws CameraAccessException {

        // A CameraAccessException from the platform query passes straight to the caller.
        int iResult = setup.isSessionConfigurationSupported(config) ? 1 /* supported */ : 2 /* not */;

        String prop = System.getProperty("ro.build.date.utc");
        if (prop != null) {
            try {
                Long.parseLong(prop);
            } catch (NumberFormatException ignored) {}
        }
        return new SessionResult(iResult);

    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
