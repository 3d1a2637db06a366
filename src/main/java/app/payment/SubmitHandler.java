package app.payment;

import androidx.activity.result.ActivityResult;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.screen.UserScreen;

/**
 * Result of the UPI app's mandate screen: starts PaymentStatusPoller with the captured progress
 * flag, callbacks and mandate sid.
 */
public final class SubmitHandler implements Function1<ActivityResult, Unit> {
    public final MutableState<Boolean> progress;
    public final Function1<? super String, Unit> onDone;
    public final UserScreen navigator;
    public final Function0<Unit> onCancel;
    public final MutableState<String> sid;

    public SubmitHandler(MutableState<Boolean> progress, Function1<? super String, Unit> onDone, UserScreen navigator, Function0<Unit> onCancel, MutableState<String> sid) {
        this.progress = progress;
        this.onDone = onDone;
        this.navigator = navigator;
        this.onCancel = onCancel;
        this.sid = sid;
    }

    @Override
    public final Unit invoke(ActivityResult obj) {
        // The argument is only checked; its contents are not used, the server tells the status.
        Intrinsics.checkNotNullParameter(obj, "it");
        PaymentStatusPoller poller = new PaymentStatusPoller(this.progress, this.onDone, this.onCancel, this.sid);
        // The poller runs on the main dispatcher; sid is handed on here, not changed.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> poller.poll(continuation));
        return Unit.INSTANCE;
    }
}
