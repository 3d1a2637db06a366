/*
 * Receives incoming Binder calls for sign-in callbacks and dispatches them by transaction code.
 * Each handled code unmarshals its Parcelable arguments from the request parcel. Only code 8 acts
 * on them, by posting a SignInResponseTask to the handler of the SignInCallbacksHandler this
 * object must be. The other recognised codes consume their arguments and acknowledge with an empty
 * reply that reports no exception.
 */
package app.bridge;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import common.ConnectionOutcome;

import connection.SignInCallbacksHandler;
import connection.SignInResponseTask;

import signin.ResultPayload;
import signin.SignInCallbacks;
import signin.SignInPayload;
import signin.SignInResponse;

public class BridgeStub extends Binder
        implements IInterface {
    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int n10, Parcel object, Parcel parcel, int n11)
            throws RemoteException {
        // Codes above the last user transaction are handled by the base Binder
        if (n10 > 16777215) {
            // Returning true here ends the call. Otherwise control reaches the switch, where any
            // such code falls to default and yields false.
            if (super.onTransact(n10, object, parcel, n11)) {
                return true;
            }
        } else {
            // Codes in the user range must begin with the matching interface token;
            // enforceInterface throws a SecurityException when it does not.
            object.enforceInterface(this.getInterfaceDescriptor());
        }
        // The cast runs before the switch, so every code that gets this far requires the runtime
        // object to implement SignInCallbacks.
        SignInCallbacks callbacks = (SignInCallbacks) this;
        switch (n10) {
            case 9: {
                SignInPayload signInPayload = (SignInPayload) ParcelHelper.createParcelable(object, SignInPayload.CREATOR);
                ParcelHelper.enforceNoDataAvail(object);
                break;
            }
            case 8: {
                SignInResponse signInResponse = (SignInResponse) ParcelHelper.createParcelable(object, SignInResponse.CREATOR);
                ParcelHelper.enforceNoDataAvail(object);
                // Code 8 needs the narrower SignInCallbacksHandler type to reach its handler.
                SignInCallbacksHandler callbacksHandler = (SignInCallbacksHandler) callbacks;
                SignInResponseTask responseTask = new SignInResponseTask(callbacksHandler, signInResponse);
                // The response is posted rather than handled inline, so SignInResponseTask runs on
                // the handler's looper thread instead of the Binder thread.
                callbacksHandler.handler.post(responseTask);

                break;
            }
            case 7: {
                Status status = (Status) ParcelHelper.createParcelable(object, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) ParcelHelper.createParcelable(object, GoogleSignInAccount.CREATOR);
                ParcelHelper.enforceNoDataAvail(object);
                break;
            }
            case 6: {
                Status status = (Status) ParcelHelper.createParcelable(object, Status.CREATOR);
                ParcelHelper.enforceNoDataAvail(object);
                break;
            }
            case 4: {
                Status status = (Status) ParcelHelper.createParcelable(object, Status.CREATOR);
                ParcelHelper.enforceNoDataAvail(object);
                break;
            }
            case 3: {
                ConnectionOutcome connectionOutcome = (ConnectionOutcome) ParcelHelper.createParcelable(object, ConnectionOutcome.CREATOR);
                ResultPayload resultPayload = (ResultPayload) ParcelHelper.createParcelable(object, ResultPayload.CREATOR);
                ParcelHelper.enforceNoDataAvail(object);
                break;
            }
            default: {
                // Unlisted codes, such as 1, 2 and 5, return false so the caller sees the
                // transaction as unhandled.
                return false;
            }
        }
        // Every handled code, including those that only read their arguments, writes an empty
        // success header to the reply.
        parcel.writeNoException();
        return true;
    }
}
