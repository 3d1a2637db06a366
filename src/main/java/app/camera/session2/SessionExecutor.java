/*
 * Executor that passes each Runnable, together with the session's handler, to S3.T_2.O.
 */
package app.camera.session2;

import java.util.concurrent.Executor;

public final class SessionExecutor implements Executor {

    public final Session session;

    public SessionExecutor(Session session) {
        this.session = session;
    }

    @Override
    public void execute(Runnable command) {
        S3.T_2.O(session.handler, command);
    }
}
