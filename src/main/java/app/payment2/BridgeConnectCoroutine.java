/*
 * Performs a single request to another app's MerchantBridge service once MerchantServiceConnection
 * has bound to it. It resolves the bound IBinder to a MerchantBridge and writes the request name,
 * its constraint string and this app's package name into transaction 1. It reads back one string
 * reply and passes it, with the request name, to SdkContextHolder.handleResponse. On every exit it
 * hands the reply, or null, to the connection's sendResponse and then unbinds. create and invoke
 * copy the captured connection and binder into a fresh instance before running invokeSuspend.
 */
package app.payment2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.animation.SdkConfigBase;

import event.batching.SdkContextHolder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import logging.InsertionAdapter;

import merchant.MerchantBridge;
import merchant.MerchantBridgeProxy;
import merchant.MerchantBridgeStub;

public final class BridgeConnectCoroutine extends SuspendLambda implements Function2 {
    public final MerchantServiceConnection binder;
    public final IBinder response;

    public BridgeConnectCoroutine(MerchantServiceConnection merchantServiceConnection, IBinder iBinder, Continuation continuation) {
        super(2, continuation);
        this.binder = merchantServiceConnection;
        this.response = iBinder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BridgeConnectCoroutine(this.binder, this.response, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BridgeConnectCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MerchantBridge bridgeIntefaceImpl;
        MerchantServiceConnection merchantServiceConnection = this.binder;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        // Stays null unless the transaction returns a reply, so the finally block reports null
        // when the call fails earlier.
        String str = null;
        try {
            try {
                SdkConfigBase sdkRequestBase = merchantServiceConnection.request;
                String str2 = (String) sdkRequestBase.payload;
                String message = sdkRequestBase.buildConstraints();
                InsertionAdapter.log("SdkToApp", "Making req : ".concat(str2), null);
                IBinder iBinder = this.response;
                int transactionId = MerchantBridgeStub.TRANSACTION_ID;
                if (iBinder == null) {
                    bridgeIntefaceImpl = null;
                } else {
                    IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.valdano.app.external.sdksupport.MerchantBridge");
                    // queryLocalInterface returns a local object only when the service lives in
                    // this process; otherwise a MerchantBridgeProxy wraps the remote binder.
                    bridgeIntefaceImpl = iInterfaceQueryLocalInterface != null && iInterfaceQueryLocalInterface instanceof MerchantBridge
                            ? (MerchantBridge) iInterfaceQueryLocalInterface
                            : new MerchantBridgeProxy(iBinder);
                }
                String packageName = SdkContextHolder.appContext.getPackageName();
                // With a null binder this is null, and the transact call below throws; the outer
                // catch logs it and the finally block reports null.
                MerchantBridgeProxy bridgeProxy = (MerchantBridgeProxy) bridgeIntefaceImpl;
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                String string;
                try {
                    // Parcel fields are positional, so the receiving side must read the token and
                    // the three strings in this same order.
                    parcelObtain.writeInterfaceToken("com.valdano.app.external.sdksupport.MerchantBridge");
                    parcelObtain.writeString(str2);
                    parcelObtain.writeString(message);
                    parcelObtain.writeString(packageName);
                    bridgeProxy.remote.transact(1, parcelObtain, parcelObtain2, 0);
                    // readException rethrows any exception the service wrote into the reply,
                    // before the reply string is read.
                    parcelObtain2.readException();
                    string = parcelObtain2.readString();
                } catch (Throwable throwable) {
                    // Both parcels are recycled on either path; the failure then propagates to the
                    // outer catch.
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                    throw throwable;
                }
                parcelObtain2.recycle();
                parcelObtain.recycle();
                str = string;

                SdkContextHolder.handleResponse(str, str2);
            } catch (Exception e) {
                // Exceptions are logged, not rethrown. str keeps whatever reply was read before
                // the failure, so a throw inside handleResponse still reports that reply.
                InsertionAdapter.log("SdkToApp", "error in communication", e);
            }
            return Unit.INSTANCE;
        } finally {
            // This finally block runs on every exit, so the caller's callback is reached even
            // after an error. sendResponse ignores the call if a disconnect path has already
            // responded.
            merchantServiceConnection.sendResponse(str);
            merchantServiceConnection.disconnect();
        }
    }
}
