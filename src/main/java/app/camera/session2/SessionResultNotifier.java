/*
 * c passes the owner's data to the receiver's Q. call sends the owner's listener a start when kind
 * is 0 and a stop for any other kind, tagged with the given seq.
 */
package app.camera.session2;

import android.os.RemoteException;

public final class SessionResultNotifier implements Lifecycle.Call, S3.s_2.a_2 {

    public final int kind;
    public final Lifecycle owner;

    public SessionResultNotifier(Lifecycle owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void c(Object o) {
        ((P3.O.c_2)o).Q(owner.data);
    }

    @Override
    public void call(CallTarget target, int seq) throws RemoteException {
        switch (kind) {
        case 0: target.sendStart(owner.listener, seq);
            break;
        default: target.sendStop(owner.listener, seq);
            break;
        }
    }
}
