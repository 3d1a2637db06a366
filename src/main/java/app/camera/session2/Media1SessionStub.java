/*
 * MediaSessionStub variant that extends command dispatch and peer checks with the current session
 * implementation, read under lock. dispatchCommand reports DEFAULT_VALUE to the callback after the
 * base class runs, and canHandle also accepts peers in the session's command table.
 */
package app.camera.session2;

import android.os.RemoteException;

public final class Media1SessionStub extends MediaSessionStub {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void dispatchCommand(ControllerCallback callback) {
        super.dispatchCommand(callback);
        SessionImpl current;
        // The reference is copied under lock so that the rest of the method uses one consistent
        // value.
        synchronized (lock) {
            current = sessionImpl;
        }
        LibrarySessionImpl impl = (LibrarySessionImpl) current;
        // With no session implementation, nothing is reported beyond what the base class did.
        if (impl == null) {
            return;
        }
        try {
            callback.reportResult(null, DEFAULT_VALUE);
        } catch (RemoteException e) {
            // A RemoteException from the callback is logged and not rethrown.
            S3.t_2.e("MediaSessionImpl",
                    "Exception in using media1 API", e);
        }
    }

    @Override
    public boolean canHandle(ControllerInfo.Peer peer) {
        if (super.canHandle(peer)) {
            return true;
        }
        SessionImpl current;
        synchronized (lock) {
            current = sessionImpl;
        }
        SessionImpl impl = (LibrarySessionImpl) current;
        return impl != null && impl.commandTable.contains(peer);
    }

    @Override
    public void rejectCommand(ControllerInfo.Peer peer) {
        peer.controllerBinder.getClass();
        throw null;
    }

    protected Media1SessionStub() {
        super(null, null, null, null, null, null, null, null, null, null);
    }
}
