/*
 * Relays a Lifecycle's state in two ways: c passes the owner's data to the receiver's Q, and call
 * sends a release for the owner's listener with the given field.
 */
package app.camera.session2;

import android.os.RemoteException;

public final class ControllerNotifier implements Lifecycle.Call, S3.s_2.a_2 {

    public final Lifecycle owner;

    public ControllerNotifier(Lifecycle owner) {
        this.owner = owner;
    }

    @Override
    public void c(Object o) {
        ((P3.O.c_2)o).Q(owner.data);
    }

    @Override
    public void call(CallTarget target, int field) throws RemoteException {
        target.sendRelease(owner.listener, field);
    }
}
