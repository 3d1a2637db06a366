/*
 * SessionAdapter implements many unrelated callback interfaces around one stored target. Each
 * method casts target to the type that its callback needs and forwards the work to it, so an
 * instance is only meaningful for the interface its target was built for. Calling a method whose
 * cast does not match the target's runtime type throws ClassCastException. The methods share no
 * state beyond target, and none depends on another being called first.
 */
package app.connection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import app.activity.ActivityResult;
import app.activity.ResultListener;
import app.capture.AeCapture;
import app.color.Curve;
import app.color.DoubleMapper;
import app.concurrent.CallbackFutures;
import app.decor.Decor;
import app.dialog.DialogHostFragment;
import app.dialog.ResultDialog;
import app.dialog.ResultIntents;
import app.fragment.FragmentBase;
import app.futures.ResultFuture;
import app.geometry.Bounds;
import app.insets.InsetsCompat;
import app.insets.InsetsListener;
import app.mapping.ResultHolder;
import app.media.EventEmitter;
import app.media.FlagSet;
import app.media.MediaEvent;
import app.media.PlayerCore;
import app.media.StreamSpec;
import app.mediautil.Checks;
import app.mediautil.ListenerList;
import app.mediautil.StateHandler;
import app.pipeline.Task;
import app.playback.PlaybackSnapshot;
import app.player.Logger;
import app.player.PendingSample;
import app.player.RendererBridge;
import app.player.SampleBuffer;
import app.player.SampleSink;
import app.result.ResultInfo;
import app.routing.ResultRouter;
import app.session.SequencedTask;
import app.session.Session;
import app.session.SessionImpl;
import app.session.SessionImplBase;
import app.session.SessionPlayer;
import app.session.SessionStub;
import app.session.ValueEvent;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import kotlin.jvm.internal.Intrinsics;

public final class SessionAdapter implements Task, RendererBridge.Listener, ListenerList.FlushEvent,
        SessionStub.SessionTask, StateHandler.StateListener, ListenerList.Event, CallbackFutures.Resolver,
        DoubleMapper, InsetsListener, ResultDialog.CompletionListener, ResultListener {
    /**
     * The object every callback acts on; its runtime type must suit whichever interface method is
     * invoked.
     */
    public final Object target;

    public SessionAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void onStateChanged(Object oldValue, Object newValue) {
        ((Integer) oldValue).getClass();
        // The cast on oldValue above only checks it for null; newValue is used both boxed, for the
        // two U0 calls, and unboxed, for the ValueEvent.
        Integer integer = (Integer) newValue;
        int intValue = integer;
        androidx.media3.exoplayer.c_2 player = (androidx.media3.exoplayer.c_2) this.target;
        player.e1();
        player.U0(1, 10, integer);
        player.U0(2, 10, integer);
        ValueEvent event = new ValueEvent(intValue, 3);
        // e1 runs before the two U0 calls, which differ only in their first argument, and the
        // event goes out through n.f with 21 last.
        player.n.f(21, event);
    }

    @Override
    public ResultFuture apply(Object input) throws InterruptedException, ExecutionException {
        Void unused = (Void) input;
        // Used as the last transform in CaptureChain: it ignores the previous stage's Void and
        // blocks on the target future with get(), so interruption or a failed scope propagates as
        // an exception.
        return ((ResultHolder) ((ResultFuture) this.target).get()).build();
    }

    @Override
    public void onMediaEvent(MediaEvent event) {
        ((EventEmitter.Listener) this.target).onEvent(event);
    }

    @Override
    public void send(Object listener) {
        ((PlayerCore.Listener) listener).onInfoChanged(((PlaybackSnapshot) this.target).info.value);
    }

    @Override
    public void onFlushed(Object listener, FlagSet flags) {
        PlayerCore.Listener playerListener = (PlayerCore.Listener) listener;
        ((SessionPlayer) this.target).getClass();
        // The getClass call above only null-checks the target; the flags are wrapped unchanged
        // into a new Events object for each listener.
        playerListener.onEvents(new PlayerCore.Events(flags));
    }

    @Override
    public void onResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        ((ResultRouter) this.target).route(activityResult);
    }

    @Override
    public void onComplete(Bundle bundle, ResultInfo error) {
        FragmentBase fragment = (DialogHostFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // If the fragment is no longer attached to an activity, the result is dropped and nothing
        // is finished.
        Activity activity = fragment.getHostActivity();
        if (activity == null) {
            return;
        }
        Intent intent = activity.getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "fragmentActivity.intent");
        // Android's RESULT_OK (-1) is sent when error is null and RESULT_CANCELED (0) otherwise;
        // the reply intent is built from the activity's own launch intent plus the bundle and
        // error.
        activity.setResult(error == null ? -1 : 0, ResultIntents.create(intent, bundle, error));
        activity.finish();
    }

    @Override
    public InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets) {
        Decor decor = (Decor) this.target;
        decor.getClass();
        InsetsCompat.Values values = insets.values;
        // Merges the insets for masks 519 and 64 into one Bounds, once as currently visible and
        // once ignoring visibility, so both views are compared together.
        Bounds visible = Bounds.combine(values.getInsets(519), values.getInsets(64));
        Bounds ignoringVisibility = Bounds.combine(values.getInsetsIgnoringVisibility(519),
                values.getInsetsIgnoringVisibility(64));
        // Listeners fire only when either Bounds differs from the stored value, so repeated
        // identical dispatches stay silent.
        if (!visible.equals(decor.insets) || !ignoringVisibility.equals(decor.ignoringVisibility)) {
            decor.insets = visible;
            decor.ignoringVisibility = ignoringVisibility;
            ArrayList<Decor.Listener> listeners = decor.listeners;
            // Walking from the end means a listener that removes itself during its call does not
            // shift the listeners still to be visited.
            for (int i = listeners.size() - 1; i >= 0; i--) {
                listeners.get(i).onInsetsChanged(visible, ignoringVisibility);
            }
        }
        // The insets are returned unchanged, so views further down still receive them.
        return insets;
    }

    public void addPendingSample(SampleSink sampleSink, StreamSpec streamSpec, long timestamp) {
        SampleBuffer sampleBuffer = (SampleBuffer) this.target;
        // Fails once the buffer has been released, before anything is queued.
        Checks.checkState(!sampleBuffer.released);
        Logger.trace();
        sampleBuffer.pending.add(new PendingSample(streamSpec, timestamp));
        SparseArray<SampleBuffer.Entry> entries = sampleBuffer.entries;
        SampleBuffer.Entry entry = new SampleBuffer.Entry(sampleSink, timestamp);
        // Keyed by stream id, so a second sample for the same stream replaces the earlier entry
        // while pending keeps both records.
        entries.put(streamSpec.id, entry);
        sampleBuffer.flush();
    }

    @Override
    public Object attachCompleter(CallbackFutures.Completer completer) {
        AeCapture.Request request = (AeCapture.Request) this.target;
        // The completer is registered before triggered is set, so a listener exists by the time
        // the request is marked as triggered.
        request.controller.listeners.register(completer);
        request.state.triggered = true;
        // The fixed label is returned the same way for every request.
        return "AePreCapture";
    }

    @Override
    public Object run(SessionImpl session, Session.ControllerInfo controller, int sequence) {
        SessionImplBase sessionBase = (SessionImplBase) session;
        // Pairs the sequence number with the controller so the dispatched task carries both.
        SequencedTask task = new SequencedTask(sequence, controller);
        return SessionStub.dispatch(sessionBase, controller, sequence, (SessionStub.SessionTask) this.target, task);
    }

    @Override
    public double map(double d) {
        Curve curve = (Curve) this.target;
        if (d >= curve.threshold) {
            // At or above the threshold the curve is a power of a linear term; for example, with
            // scale 1, offset 0 and exponent 2, d = 0.5 gives 0.25.
            return Math.pow(curve.scale * d + curve.offset, curve.exponent);
        }
        // Below the threshold the map is a straight line; for example, with slope 10, d = 0.01
        // gives 0.1.
        return curve.slope * d;
    }
}
