/*
 * Asks a list of checkers in order and returns the first result with a nonzero status. If every
 * checker returns 0, or the list is empty, the result is a new status 0.
 */
package app.camera.session;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.params.SessionConfiguration;

import java.util.ArrayList;

public final class CompositeSessionChecker implements SessionConfigChecker {

    public final ArrayList sessions;

    public CompositeSessionChecker(ArrayList sessions) {
        this.sessions = sessions;
    }

    @Override
    public final SessionResult queryConfiguration(SessionConfiguration config) throws CameraAccessException {
        ArrayList checkers = this.sessions;
        for (SessionConfigChecker likely : (ArrayList<SessionConfigChecker>)checkers) {
            SessionResult r = likely.queryConfiguration(config);
            // Status 0 hands the question to the next checker, while any other status, such as 1
            // or 2 from CameraSessionChecker, ends the loop.
            if (r.status != 0) return r;
        }
        return new SessionResult(0);

    }
}
