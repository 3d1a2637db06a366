/*
 * Routes many single-method callbacks through one class: each interface method casts the stored
 * target to the type that callback expects and forwards its argument to it. The kind value picks a
 * branch only in configure and attach. Every other method ignores kind, so the target must already
 * have the type that method casts to, or a ClassCastException follows. Results go into the
 * target's fields or sinks, such as a recorder's transformation info, a tracker's entry list, a
 * view model's result channel or a post-capture repository's error stream.
 */
package camera;

import activityresult.Result;
import activityresult.ResultListener;

import analytics.AnalyticsEvent;
import analytics.AnalyticsValue;

import android.hardware.camera2.CameraCharacteristics;
import android.os.RemoteException;

import audio.Queue;
import audio.Task;

import camera2.ScreenFlash;

import capture.ErrorEvent;
import capture.PostRepo;
import capture.PostviewInput;

import characteristics.CharacteristicsHolder;

import chunks.ChunkFetcher;

import collections.Collections2;

import com.valdano.intent.sdk.ui.belreBex.BelreBexActivity;

import core.CaptureException;
import core.Logger2;
import core.SurfaceRequest;
import core.TransformationInfo;

import extract.ChunkQueue;

import fetch.Fetcher;

import futures.FutureAdapter;

import impl.ImageProxy;

import event.batching.EventIngestionManager;

import app.internal.util.InternalUtils;

import payment.CallbackType;

import pending.PendingResult;

import player.Output;
import player.Packet;

import result.TxnResultEvent;

import runtime.Intrinsics;

import session.CaptureRequest;
import session.Config;
import session.Connection;
import app.camera.session2.DataSink;
import app.camera.session2.Lifecycle;
import app.camera.session2.MessagingStore;
import session.SessionHost;

import supply.LazyValue;

import tracks.Sample;
import tracks.Times;
import tracks.Tracker;

import tuples.Pair2;

import util.ChunkListener;
import util.ChunkReader;
import util.EventQueue;

import viewmodel.PaymentErrorReporter;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class CallbackAdapter
		implements SurfaceRequest.TransformationListener, ChunkListener, FutureAdapter.Resolver, ChunkQueue.ChunkCallback,
		Lifecycle.Observer, EventQueue.Action, MessagingStore.Handler, EventQueue.FinishedAction, LazyValue, ResultListener,
		ImageProxy.Listener {
	/**
	 * Read only by configure and attach: configure tests for 6, attach for 11, 3 and 2, and any
	 * other value takes the default branch.
	 */
	public final int kind;
	public final Object target;

	public CallbackAdapter(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onTransformationInfo(TransformationInfo p1) {
		((Recorder) target).transformationInfo = p1;
	}

	/**
	 * Converts the sample's timestamp and offset into a tracker time, appends the entry, and
	 * flushes at that entry unless a limit is set and the sample is still below it.
	 */
	@Override
	public void accept(Object frameContainer) {
		Sample sample = (Sample) frameContainer;
		Tracker tracker = (Tracker) target;
		// Throws NullPointerException before any work if the target is null.
		tracker.getClass();
		Tracker.Entry entry = new Tracker.Entry(sample.value, Times.toTime(sample.timestamp, sample.offset));
		tracker.entries
				.add(entry);
		// When limit holds -9223372036854775807 the first test fails and every entry is flushed.
		// With a limit of 1000, a sample time of 400 skips the flush and a time of 1000 runs it.
		if (!(tracker.limit != -9223372036854775807L && sample.time < tracker.limit)) {
			tracker.flush(entry);
		}

	}

	@Override
	public void configure(Object frameBuilder) {
		// Kind 6 copies the request's width and height into the sink; any other kind copies the
		// holder's current state value.
		switch (this.kind) {
		case 6:
			Output.Sink sizeSink = (Output.Sink) frameBuilder;
			CaptureRequest request = (CaptureRequest) target;
			sizeSink.setSize(request.width, request.height);
			return;
		default:
			Output.Sink valueSink = (Output.Sink) frameBuilder;
			Config.Holder holder = (Config.Holder) target;
			valueSink.setValue(holder.state.value);
		}

	}

	@Override
	public void onOutput(Object outputBuilder, Packet packet) {
		// The target is only cast and null-checked; the packet is wrapped in an event and
		// dispatched to the sink.
		Output.Sink sink = (Output.Sink) outputBuilder;
		((androidx.media3.exoplayer.c_2) target).getClass();
		sink.dispatch(new Output.Event(packet));
	}

	@Override
	public void onResult(Object resultContainer) {
		Result result = (Result) resultContainer;
		int code = BelreBexActivity.i0;
		final PaymentErrorReporter viewModel = ((BelreBexActivity) target).g0;
		String txnResponse = null;
		// An unset view model throws through the helper, so the throw null after it is never
		// reached.
		if (viewModel == null) {
			Intrinsics.throwUninitializedPropertyAccessException("b2BPgBaseViewModel");
			throw null;
		}
		// status 0 is reported as a user cancellation
		boolean isSuccess = result.status == 0;

		CallbackType callbackType = CallbackType.fromValue(result.data);

		// On status 0 the response is the callback type's text if the data maps to one, else the
		// analytics value under FAILED, which can still leave it null. On any other status it is
		// the callback type's text or null.
		if (isSuccess) {
			String text;
			if (callbackType != null && (text = callbackType.toString()) != null) {
				txnResponse = text;
			} else {
				AnalyticsValue failed = viewModel.analytics.getEvent("FAILED");
				if (failed != null) {
					txnResponse = failed.getValue();
				}
			}
		} else if (callbackType != null) {
			txnResponse = callbackType.toString();
		}

		// These three pairs become the analytics event's parameters; response may be null here.
		Map map = Collections2.mapOf(new Pair2<>("response", txnResponse), new Pair2<>("isUserCancelled", isSuccess), new Pair2<>("targetPackageName", viewModel.targetPackageName));
		// Any exception while creating or saving the analytics event is swallowed, so the result
		// event below is still sent.
		try {
			EventIngestionManager analytics = (EventIngestionManager) InternalUtils.getObjectFactory().create(EventIngestionManager.class);
			AnalyticsEvent ev = analytics.createEvent("B2B_PG_UPI_APP_RETURNED_RESULT");
			for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
				String key = (String) entry.getKey();
				ev.addParam(entry.getValue(), key);
			}
			analytics.saveEvent(ev);
		} catch (Exception e) {
		}

		// Sent after the logging attempt, with the same response and flag that were logged.
		viewModel.resultEvents.send(new TxnResultEvent(txnResponse, isSuccess));
	}

	@Override
	public void onStatus(Connection p1, int p2) throws RemoteException {
		// Passes the lifecycle's callback and the status code to the connection; a RemoteException
		// from it propagates to the caller.
		p1.notifyCallback(((Lifecycle) target).callback, p2);
	}

	@Override
	public void onChunk(long p1, ChunkReader p3) {
		// Hands the long value and the reader to ChunkFetcher together with the fetcher's source.
		ChunkFetcher.fetch(p1, p3, ((Fetcher) target).source);
	}

	@Override
	public Object get() {
		// Reads FLASH_INFO_AVAILABLE from the holder on every call; nothing is cached here.
		return ((CharacteristicsHolder) target)
				.getCharacteristic(CameraCharacteristics.FLASH_INFO_AVAILABLE);
	}

	@Override
	public void onImage(ImageProxy p1) {
		// getClass on the next line throws NullPointerException for a null repository before the
		// image is touched.
		PostRepo repo = (PostRepo) target;
		repo.getClass();

		// A null image and an IllegalStateException from acquiring it both become an ErrorEvent
		// with the same message, keyed by the current input's id. Only the exception path keeps
		// the cause. With no input set, the failure is dropped.
		try {
			androidx.camera.core.c_2 image = p1.acquireLatestImage();
			if (image != null) {
				repo.handleImage(image);
			} else {
				PostviewInput postInput = repo.input;
				if (postInput != null) {
					int id = postInput.id;
					CaptureException postEx = new CaptureException("Failed to acquire latest image", null);
					repo.emit(new ErrorEvent(id, postEx));
				}
			}
		} catch (IllegalStateException e) {
			PostviewInput postInput = repo.input;
			if (postInput != null) {
				CaptureException captureEx = new CaptureException("Failed to acquire latest image", e);
				repo.emit(new ErrorEvent(postInput.id, captureEx));
			}
		}

		return;
	}

	@Override
	public Object attach(FutureAdapter.Completer p1) {
		// Each branch passes the completer on and returns a label string for the future.
		switch (kind) {
			case 11:
				ScreenFlash.Task task = ((ScreenFlash.Task) target);
				// With no torch the completer finishes at once; otherwise torch mode 2 is set
				// first. In both cases the completer receives null.
				if (!task.torch.isAvailable()) {
					p1.complete(null);
				} else {
					Logger2.debug("Camera2CapturePipeline", "ScreenFlashTask#preCapture: enable torch");
					task.camera.setTorchMode(2);
					p1.complete(null);
				}
				return "EnableTorchInternal";
			case 3:
				((AtomicReference) target).set(p1);
				return "Data closed";
			case 2:
				Queue audioSource = (Queue) target;
				// Completion happens asynchronously, inside a Task run on the queue's executor.
				audioSource.executor.execute(new Task(0, audioSource, p1));
				return "AudioSource-release";
			default:
				// The label includes the slot's hash code so different slots produce different
				// labels.
				PendingResult.Slot slot = (PendingResult.Slot) this.target;
				slot.completer = p1;
				return "SettableFuture hashCode: " + slot.hashCode();
		}
	}

	@Override
	public void onEvent(SessionHost.Event event) {
		// The event itself is ignored; its arrival only triggers a flush of the store engine's
		// data sink.
		MessagingStore msgStore = ((MessagingStore) target);

		DataSink dataSink = msgStore.engine.dataSink;
		dataSink.flush();
	}
}
