/*
 * Holds another set of single-method callbacks: each method casts target and payload to the types
 * it needs and forwards them, with kind consulted only in configure and attach. They route a
 * store's data sink to a handler, bind a capture request to a lifecycle, and check surfaces before
 * a capture session opens. Others score a chunk with a checker or wire a completer to audio
 * encoding or to a preview surface.
 */
package camera;

import android.content.Context;
import android.view.Surface;

import asyncutil.AsyncTransform;
import asyncutil.Combiner;
import asyncutil.Immediate;

import audio.Queue;

import camera2.SyncCaptureSession;

import core.Logger2;
import core.SurfaceRequest;

import executor.Executor2;
import executor.SharedExecutor;

import futures.FutureAdapter;

import impl.DeferrableSurface;

import app.internal.util.InternalUtils;

import listenable.FutureResult;

import media.EventSource;

import playback.EventListener;

import app.bundle.ChunkInfo;

import preview.SurfaceListener;
import preview.TexturePreview;

import selection.Checker;
import selection.Selector;

import session.CaptureRequest;
import app.camera.session2.DataSink;
import app.camera.session2.Lifecycle;
import app.camera.session2.Listener;
import app.camera.session2.MessagingStore;
import session.SessionHost;
import session.SinkHandler;

import util.EventQueue;

import java.util.ArrayList;
import java.util.List;

public final class SessionCallback implements FutureAdapter.Resolver, Listener.Callback, MessagingStore.Handler, AsyncTransform,
		EventQueue.Action, Selector.Scorer {
	public final int kind;
	public final Object target;
	public final Object payload;

	public SessionCallback(int kind, Object target, Object payload) {
		this.kind = kind;
		this.target = target;
		this.payload = payload;
	}

	@Override
	public void onEvent(SessionHost.Event event) {
		DataSink dataSink;
		MessagingStore msgStore = (MessagingStore) target;
		dataSink = msgStore.engine.dataSink;
		((SinkHandler) payload).handle(dataSink);
	}

	@Override
	public void bindLifecycle(Lifecycle lifecycle) {
		CaptureRequest.Key key = (CaptureRequest.Key) payload;
		lifecycle.bind((CaptureRequest) target, key);
	}

	@Override
	public FutureResult apply(Object surfaceQueue) {
		List surfaces = (List) surfaceQueue;
		SyncCaptureSession session = (SyncCaptureSession) target;
		session.getClass();
		Logger2.debug("SyncCaptureSessionBase", "[" + session + "] getSurface done with results: " + surfaces);

		// An empty list yields an already failed future rather than throwing.
		if (surfaces.isEmpty()) {
			IllegalArgumentException noSurfaces = new IllegalArgumentException(
					"Unable to open capture session without surfaces");
			return new Immediate.Failed<>(noSurfaces);
		}

		// A null entry is reported as a closed surface, found by position in the payload list, so
		// payload must be ordered like the results. For [s0, null, s2], payload.get(1) is
		// reported.
		if (surfaces.contains(null)) {
			int index = surfaces.indexOf(null);
			DeferrableSurface surface = (DeferrableSurface) ((ArrayList) payload).get(index);
			DeferrableSurface.SurfaceClosedException surfaceClosed =
					new DeferrableSurface.SurfaceClosedException("Surface closed", surface);
			return new Immediate.Failed<>(surfaceClosed);
		}

		// All entries are present here, so they are combined into one result.
		return Combiner.combine(surfaces);
	}

	@Override
	public void configure(Object eventObj) {
		// Kind 5 sets up the listener with the key and event source; any other kind passes the
		// target's w list and the payload to the callback's a.
		switch (kind) {
		case 5:
			EventListener eventListener = (EventListener) eventObj;
			EventListener.Key key = (EventListener.Key) target;
			EventSource eventSource = (EventSource) payload;
			eventListener.setup(key, eventSource);
			return;
		default:
			androidx.media3.transformer.B_2.c_2 eventCallback = (androidx.media3.transformer.B_2.c_2) eventObj;
			androidx.media3.transformer.e_2 sequenceList = ((androidx.media3.transformer.B_2) target).w;
			sequenceList.getClass();
			eventCallback.a(sequenceList, (androidx.media3.transformer.t_2) payload);
			return;
		}

	}

	@Override
	public int check(Object chunk) {
		Context context = (Context) target;
		ChunkInfo chunkInfo = (ChunkInfo) payload;
		// Turns the checker's verdict into a score of 1 for accept and 0 for reject.
		return ((Checker) chunk).check(context, chunkInfo) ? 1 : 0;
	}

	@Override
	public Object attach(FutureAdapter.Completer completer) {
		// Kind 0 starts audio encoding. Errors are reported through one ErrorHandler shared by the
		// configuration task and the completion listener.
		if (kind == 0) {
			Recorder recorder = (Recorder) target;
			recorder.getClass();
			ErrorHandler errorHandler = new ErrorHandler(recorder, completer);
			Queue queue = recorder.queue;
			ConfigState configState = new ConfigState(recorder, errorHandler);
			Executor2 executor = recorder.executor;
			// Configuration runs on the queue's own executor, while the completion listener below
			// runs on the recorder's executor.
			queue.executor.execute(new TrackGroup(queue, executor, configState, 1));
			Recorder.Completion completion = new Recorder.Completion(recorder, completer, errorHandler, (Recorder.Listener) payload);
			recorder.completion.addListener(completion, executor);
			return "audioEncodingFuture";
		}
		// Any other kind gives the payload surface to the preview's current request on the shared
		// executor, and the SurfaceListener holds the completer.
		TexturePreview preview = (TexturePreview) this.target;
		preview.getClass();
		Logger2.debug("TextureViewImpl", "Surface set on Preview.");
		SurfaceRequest request = preview.request;
		SharedExecutor sharedExecutor = InternalUtils.sharedExecutor();
		SurfaceListener listener = new SurfaceListener(0, completer);
		Surface surface = (Surface) this.payload;
		request.provideSurface(surface, sharedExecutor, listener);
		return "provideSurface[request=" + preview.request + " surface=" + surface + "]";
	}
}
