/*
 * Bridges captured delegates to the futures, lifecycle, session, crash-component and curve
 * callback interfaces the class implements, so one small object can stand in for many callbacks.
 * Each method casts delegate to the type it expects and forwards the call. Only onResult and
 * attachCompleter read type, because there one interface has two behaviours. If type, delegate and
 * the method called don't match, the cast throws a ClassCastException.
 */
package app.camera.internal;

import app.core.FunctionDispatcher;

import coroutines.Deferred;

import collect.ImmutableArray;

import completion.CompletionForwarder;

import concurrent.FutureAdapter;

import futures.ListenableFuture;

import app.media.DataSourceFactory;
import app.media.FetchTask;

import common.Parcelable2;

import app.camera.session2.SessionEvents;
import app.camera.session2.Transaction;
import app.camera.session2.Lifecycle;
import app.camera.session2.SessionState;
import app.camera.session2.MessagingStore;
import app.camera.session2.ClientChannel;

import curves.Curve;
import curves.CurveMath;
import curves.CurveParams;

import inject.ComponentProvider;
import inject.DeferredComponent;

import nativecrash.NativeComponent;
import nativecrash.NativeComponentHolder;

import transforms.FutureFunction;

import android.os.RemoteException;
import android.util.Log;

/*
 * Adapts one captured object to several callback interfaces; {@code type} selects the
 * behaviour where one interface serves more than one use.
 */
public final class CallbackAdapter
        implements FutureFunction,
                FutureAdapter.Resolver,
                DeferredComponent.Handler,
                Lifecycle.Observer,
                MessagingStore.Observer,
                SessionState.Observer,
                Parcelable2.Callback,
                Curve {
    /**
     * In onResult only 6 is special-cased and in attachCompleter only 1; every other value takes
     * the default branch.
     */
    public final int type;
    /**
     * Object every callback casts and forwards to; the runtime type it must have depends on which
     * interface method is invoked.
     */
    public final Object delegate;

    public CallbackAdapter(int type, Object delegate) {
        this.type = type;
        this.delegate = delegate;
    }

    @Override
    public void onResult(Object result) {
        switch (type) {
            // Hands a value held by the delegate to the client's setPlayer.
            case 6:
                ((app.bundle.Callbacks.Client) result).setPlayer(((androidx.media3.exoplayer.c_2) delegate).R);
                break;
            // Any type other than 6 lands here and expects an inner delegate, reading the reported
            // state from its enclosing instance.
            default:
                ((app.bundle.Callbacks.Client) result)
                        .onStateChanged(
                                ((androidx.media3.exoplayer.c_2.b_2) delegate).this$0.S);
                break;
        }
    }

    @Override
    public ListenableFuture apply(Object value) {
        // Delegates the transform to the dispatcher; the cast assumes invoke yields a
        // ListenableFuture and throws ClassCastException otherwise.
        return (ListenableFuture) ((FunctionDispatcher) delegate).invoke(value);
    }

    @Override
    public void notifyClient(ClientChannel mgr, int fd)
            throws RemoteException {
        // Sends the delegate lifecycle's id together with the given descriptor; a RemoteException
        // from sendTo propagates to the caller.
        mgr.sendTo(((Lifecycle) delegate).lifecycleId, fd);
    }

    @Override
    public void onTaskAvailable(ComponentProvider remoteConfigDeferred) {
        NativeComponentHolder holder = (NativeComponentHolder) delegate;
        // getClass throws NullPointerException here when the delegate is null, before anything is
        // logged or set.
        holder.getClass();
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d(
                    "FirebaseCrashlytics",
                    "Crashlytics native component now available.",
                    null);
        }
        // Publishes the newly available component into the holder's slot; the provider's value is
        // assumed to be a NativeComponent.
        holder.component.set((NativeComponent) remoteConfigDeferred.get());
    }

    /**
     * The event's contents are ignored; any event just flushes the session timer of the delegate
     * store.
     */
    @Override
    public void onEvent(SessionEvents.Event event) {
        ((MessagingStore) delegate).session.timer.flush();
    }

    @Override
    public Object attachCompleter(FutureAdapter.Completer completer) {
        Object holder = delegate;
        // Type 1 runs a fetch on the factory's executor and the task completes the completer
        // later; otherwise the completer is tied to the Deferred's completion. Either way the
        // method returns at once with a fixed label string, not the result.
        switch (type) {
            case 1:
                DataSourceFactory.Fetcher task = (DataSourceFactory.Fetcher) holder;
                task.outer.executor.execute(new FetchTask(0, task, completer));
                return "fetchData";
            default:
                Deferred deferred = (Deferred) holder;
                deferred.invokeOnCompletion(new CompletionForwarder(completer, deferred));
                return "Deferred.asListenableFuture";
        }
    }

    @Override
    public Object runTransaction(Transaction transaction, SessionEvents.Event event, int callingPid) {
        // Executes the given transaction with the delegate array as its argument; callingPid is
        // not consulted.
        return transaction.execute(event, (ImmutableArray) delegate);
    }

    @Override
    public double evaluate(double t) {
        float[] b = CurveMath.samples;
        // Evaluates the curve at t by solving against the delegate's parameters.
        return CurveMath.solve((CurveParams) delegate, t);
    }
}
