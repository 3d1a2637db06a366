/*
 * Plain holder tying a session to a controller request and an int flags value, with all fields set
 * once in the constructor.
 */
package app.camera.session2;

public final class SessionRequestHolder {

    public final Session session;
    public final int flags;
    public final ControllerInfo request;

    public SessionRequestHolder(Session session, int flags, ControllerInfo request) {
        this.session = session;
        this.flags = flags;
        this.request = request;
    }
}
