/*
 * Delivers one response string to the callback held by a MerchantServiceConnection. sendResponse
 * launches it on the main dispatcher after claiming the responded flag, so the callback runs at
 * most once per connection and on that dispatcher's thread. create and invoke copy the captured
 * connection and response into a fresh instance before invokeSuspend runs.
 */
package app.payment2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SendResponseCoroutine extends SuspendLambda implements Function2 {
    public final MerchantServiceConnection binder;
    public final String response;

    public SendResponseCoroutine(MerchantServiceConnection merchantServiceConnection, String str, Continuation continuation) {
        super(2, continuation);
        this.binder = merchantServiceConnection;
        this.response = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SendResponseCoroutine(this.binder, this.response, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SendResponseCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((Function1) this.binder.callback).invoke(this.response);
        return Unit.INSTANCE;
    }
}
