/*
 * Callbacks are adapted to several interfaces from one object holding a kind code and a target.
 * notifyListener and describeCompleter switch on kind, and every other method casts target
 * directly. The paths include committing content from an input method into a receiving view,
 * relaying player changes to listeners, chaining a flash capture stage into an AE precapture
 * trigger, and delegating component creation and supplier calls.
 */
package app.messaging;

import app.camera.control.CapturePipeline;
import app.camera.control.PrecaptureControl;
import app.camera.session2.LegacyController;
import app.camera.session2.MessagingStore;
import app.camera.session2.PlayerState;
import app.camera.session2.SessionHost;

import app.bundle.DeviceDetails;
import app.bundle.Playback;
import app.bundle.TrackInfo;
import app.components.ComponentCreator;
import app.components.ComponentKey;
import app.components.ComponentSource;
import app.concurrent.FutureAdapter;
import app.content.ContentPayload;
import app.content.ViewSupport;
import app.crash.analytics.DeferredAnalytics;
import app.crash.events.EventLogger;
import app.executors.InlineExecutor;
import app.futures.AsyncTransform;
import app.futures.FutureChains;
import app.input.InputContentInfo;
import app.internal.util.InternalUtils;
import app.listenable.FutureValue;
import app.media.common.ListenerGroup;
import app.player.PlaybackSnapshot;
import app.runnables.TaggedRunnable;
import app.tasks.Interceptor;
import app.tasks.Result;
import app.video.FrameProcessor;
import app.video.FrameResult;
import app.widget.ReceivingView;
import app.work.TaskSupplier;

import strings.Converter;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;

public final class DispatchAdapter
        implements ComponentCreator, Converter, EventLogger, ListenerGroup.Event, MessagingStore.ControllerTask,
        AsyncTransform, FutureAdapter.Resolver, Interceptor {
    public final int kind;
    public final Object target;

    public DispatchAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Returns true only when receiveContent returns null; a failed permission request returns
     * false before any payload is built.
     */
    public final boolean commitContent(InputContentInfo info, int flags, Bundle bundle) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Only on API 25 or later with flag bit 1 set is a permission requested and the content
        // info added to the extras.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                info.impl.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) info.impl.unwrap();
            // The extras are copied, so the caller's Bundle is never modified.
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContentInfo.Impl impl = info.impl;
        ClipData clipData = new ClipData(impl.getDescription(), new ClipData.Item(impl.getContentUri()));
        ContentPayload.Builder builder;
        // API 31 and later use the platform builder; earlier levels fill the legacy builder's
        // fields directly. Both record source 2.
        if (sdkInt >= 31) {
            builder = new ContentPayload.PlatformBuilder(clipData, 2);
        } else {
            ContentPayload.LegacyBuilder legacyBuilder = new ContentPayload.LegacyBuilder();
            builder = legacyBuilder;
            legacyBuilder.clip = clipData;
            legacyBuilder.source = 2;
        }
        builder.setLinkUri(impl.getLinkUri());
        builder.setExtras(bundle);
        return ViewSupport.receiveContent((ReceivingView) target, builder.build()) == null;
    }

    @Override
    public final Object convert(Object obj) {
        // The frame result is returned unchanged; the target is only null-checked.
        FrameResult result = (FrameResult) obj;
        ((FrameProcessor) this.target).getClass();
        return result;
    }

    @Override
    public final void notifyListener(Object obj) {
        int kind = this.kind;
        Playback.Listener listener = (Playback.Listener) obj;
        // Kinds 3, 4, 5 and 7 each read a different target type, and any other kind treats the
        // target as DeviceDetails.
        switch (kind) {
            case 3:
                listener.onTracksChanged((TrackInfo) this.target);
                return;
            case 4:
                listener.onMetadataChanged(((PlayerState) this.target).metadata);
                return;
            case 5:
                listener.onDeviceInfoChanged(((LegacyController.Snapshot) this.target).playerState.deviceDetails);
                return;
            case 7: {
                PlaybackSnapshot snapshot = (PlaybackSnapshot) this.target;
                boolean playWhenReady = snapshot.playWhenReady;
                listener.onPlayerStateChanged(snapshot.playbackState, playWhenReady);
                return;
            }
            default:
                listener.onDeviceInfoChanged((DeviceDetails) this.target);
                return;
        }
    }

    @Override
    public final void saveState(Bundle bundle) {
        ((DeferredAnalytics) this.target).eventLogger.saveState(bundle);
    }

    @Override
    public final Object getComponents(ComponentSource source) {
        return FirebaseMessagingRegistrar.a((ComponentKey) this.target, source);
    }

    @Override
    public final Object describeCompleter(FutureAdapter.Completer completer) {
        // Kind 10 posts the precapture trigger to the control's executor with the completer; any
        // other kind forwards the target future's outcome to the completer, passing false to
        // propagate.
        switch (kind) {
            case 10: {
                PrecaptureControl control = (PrecaptureControl) this.target;
                control.getClass();
                TaggedRunnable runnable = new TaggedRunnable(6, control, completer);
                control.executor.execute(runnable);
                return "triggerAePrecapture";
            }
            default: {
                InlineExecutor direct = InternalUtils.getDirectExecutor();
                FutureValue future = (FutureValue) target;
                FutureChains.propagate(false, future, completer, direct);
                return "nonCancellationPropagating[" + future + "]";
            }
        }
    }

    @Override
    public final void flushPending(SessionHost.Controller controller) {
        ((MessagingStore) this.target).session.player.invalidate();
    }

    @Override
    public final Object runTask(Result task) {
        return (Result) ((TaskSupplier) this.target).call();
    }

    @Override
    public final FutureValue apply(Object obj) {
        Void v = (Void) obj;
        PrecaptureControl control = ((CapturePipeline.FlashTask) this.target).session.precaptureControl;
        control.getClass();
        // Kind 10 selects the triggerAePrecapture branch of describeCompleter; the Void input is
        // not read.
        return FutureAdapter.create(new DispatchAdapter(10, control));
    }
}
