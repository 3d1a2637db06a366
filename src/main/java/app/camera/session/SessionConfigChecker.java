/*
 * Contract for checking a session configuration, giving back an integer status.
 * CompositeSessionChecker moves on when the status is 0, and CameraSessionChecker returns 1 or 2.
 */
package app.camera.session;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.params.SessionConfiguration;

public interface SessionConfigChecker {
    SessionResult queryConfiguration(SessionConfiguration sessionConfiguration) throws CameraAccessException;

    final class SessionResult {
        public final int status;

        public SessionResult(int status) {
            this.status = status;
        }
    }
}
