/*
 * Client side of a Binder interface. It wraps a remote IBinder with its interface descriptor,
 * builds request parcels headed by that descriptor, and performs synchronous transactions that
 * return the reply parcel.
 */
package app.bridge;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy
        implements IInterface {
    public RemoteProxy(IBinder iBinder, String string, int n10) {
        this.mode = n10;
        this.remote = iBinder;
        this.descriptor = string;
    }

    /**
     * The request parcel is recycled on every path. The caller owns the returned reply and must
     * recycle it. On a RuntimeException, including one that readException rethrows from the remote
     * side, the reply is recycled before the exception is rethrown.
     */
    public Parcel transactAndRead(Parcel object, int n10)
            throws RemoteException {
        Parcel parcel = Parcel.obtain();
        try {
            this.remote.transact(n10, object, parcel, 0);
            parcel.readException();
        }
        catch (RuntimeException runtimeException) {
            parcel.recycle();
            throw runtimeException;
        }
        finally {
            object.recycle();
        }
        return parcel;
    }

    @Override
    public final IBinder asBinder() {
        switch (this.mode) {
            case 0: {
                return this.remote;
            }
            default: {
                return this.remote;
            }
        }
    }

    public Parcel newRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    public final int mode;
    public final IBinder remote;
    public final String descriptor;
}
