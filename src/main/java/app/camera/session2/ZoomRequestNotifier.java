/*
 * Lifecycle call that sends the owner's listener a zoom of the stored value, tagged with the field
 * the caller passes.
 */
package app.camera.session2;

import android.os.RemoteException;

public final class ZoomRequestNotifier implements Lifecycle.Call {

    public final Lifecycle owner;
    public final float value;

    public ZoomRequestNotifier(Lifecycle owner, float value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void call(CallTarget target, int field) throws RemoteException {
        target.sendZoom(owner.listener, field, value);
    }
}
