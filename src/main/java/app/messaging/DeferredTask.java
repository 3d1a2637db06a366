/*
 * Runs one deferred action chosen by an integer type code fixed at construction, casting the
 * stored target to the class that code expects. Types 0 to 9 each map to a specific target class,
 * and any other code treats the target as a DeferredAction, so a type paired with the wrong target
 * fails with ClassCastException when run. The recording case reads recorder state under the
 * recorder's lock and makes the resulting start or finish call only after releasing it.
 */
package app.messaging;

import dispatch.Dispatcher$Job;

import pipeline.FramePipeline$Listener;

import android.content.Intent;
import android.util.Log;

import app.media.DataSourceFactory;
import audio.FocusController;
import camera.AudioInput;
import camera.PendingRecording;
import camera.RecordingSession;
import camera.VideoRecorder;
import common.DeferredAction;
import common.Logger2;
import features.FeatureConfig;
import features.FeatureFetcher;
import pipeline.FramePipeline;
import worker.BackgroundJob;

import java.util.Set;

/**
 * Runnable that performs one deferred action on {@code target}, selected by {@code type}.
 */
public final class DeferredTask implements Runnable {
	/**
	 * Selects the branch in run and must match the runtime class of target.
	 */
	public final int type;
	public final Object target;

	public DeferredTask(int type, Object target) {
		this.type = type;
		this.target = target;
	}

	@Override
	public final void run() {
		switch (this.type) {
			// Timeout path: logs the intent's action, then marks the request's completion finished
			// with a null result.
			case 0:
				ServiceBinding.Request request = (ServiceBinding.Request) target;
				Intent intent = request.intent;
				Log.w("FirebaseMessaging", "Service took too long to process intent: " + intent.getAction() + " finishing.");
				request.completion.trySetResult(null);
				return;
			case 1:
				VideoRecorder recorder = (VideoRecorder) target;
				PendingRecording pending = null;
				VideoRecorder.RecordingRequest recordingRequest = null;
				boolean paused = false;
				// Decisions are made while holding recorder.lock, but the start or finish call
				// they select runs after the lock is released.
				synchronized (recorder.lock) {
					Logger2.debug("Recorder", "tryServicePendingRecording on state: " + recorder.state);
					int ordinal = recorder.state.ordinal();
					// Only state ordinals 1 and 2 are serviced; ordinal 2 also makes a started
					// recording begin paused.
					if (ordinal == 1 || ordinal == 2) {
						// With inactive audio the pending recording is taken out and cleared, then
						// finished below with code 4 instead of being started.
						if (recorder.audioState == AudioInput.State.INACTIVE) {
							pending = recorder.pendingRecording;
							recorder.pendingRecording = null;
							recorder.clearPending();
							Set<VideoRecorder.State> states = VideoRecorder.STATES;
						} else {
							// An active recording or a set reset flag blocks the pending
							// recording, which is only logged and left in place.
							if (recorder.activeRecording != null || recorder.needsReset) {
								Logger2.warn("Recorder", "PendingRecording is not handled, active recording = " + recorder.activeRecording + ", need reset flag = " + recorder.needsReset);
							} else if (recorder.pendingSource != null) {
								recordingRequest = recorder.prepareRecording(recorder.state);
							}
						}
						paused = ordinal == 2;
					}
				}
				// At most one of these is non-null, because they are set in different branches of
				// the locked block.
				if (recordingRequest != null) {
					recorder.startRecording(recordingRequest, paused);
					return;
				} else if (pending != null) {
					recorder.finishPending(pending, 4);
					return;
				} else {
					return;
				}
			case 2:
				((RecordingSession) target).completion.complete(null);
				break;
			case 3:
				((DataSourceFactory.LoadTask) target).execute();
				return;
			case 4:
				FocusController.Listener listener = (FocusController.Listener) target;
				// Acts only while the listener's owner is active; otherwise nothing happens.
				if (listener.this$0.active) {
					((androidx.media3.exoplayer.c_2.b_2) listener.target).this$0.b1(3, false);
					return;
				}
				return;
			case 5:
				((Dispatcher$Job) target).perform();
				return;
			case 6:
				FramePipeline pipeline = ((FramePipeline$Listener) target).this$0;
				pipeline.observer.onChanged(pipeline.current);
				return;
			case 7:
				((androidx.media3.transformer.z_2.b_2) target).b();
				return;
			case 8:
				((FeatureFetcher.Request) target).execute();
				return;
			case 9:
				((BackgroundJob) target).finish();
				return;
			default:
				((DeferredAction) target).perform();
				return;
		}
	}

	/**
	 * Fixes type 8, so run calls execute on the request; config is not stored.
	 */
	public DeferredTask(FeatureFetcher.Request request, FeatureConfig config) {
		this.type = 8;
		this.target = request;
	}
}
