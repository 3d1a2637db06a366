/*
 * Runs one of five actions chosen by type, using up to three untyped arguments whose expected
 * classes depend on that type. Types 0 to 3 cast first, second and third to fixed classes, and any
 * other type chooses between two Runnables. Argument order matters, since each slot is cast to the
 * class its type expects.
 */
package app.messaging;

import android.content.Intent;
import android.util.Log;
import android.util.Pair;

import capture.CameraSession;
import listener.ChangeListener;
import mediasource.LoadData;
import mediasource.SourceBase;
import mediasource.SourceEventListener;
import requests.RequestMonitor;
import state.StateHolder;
import tasks.Callback;
import transfer.TransferClient;

import java.util.concurrent.Executor;

/**
 * Runnable that carries up to three arguments and dispatches on {@code type}.
 */
public final class TaskRunner implements Runnable {
	public final int type;
	public final Object first, second, third;

	public TaskRunner(Object first, Object second, Object third, int type) {
		this.type = type;
		this.first = first;
		this.second = second;
		this.third = third;
	}

	@Override
	public final void run() {
		Object third = this.third;
		Object second = this.second;
		Object first = this.first;
		switch (this.type) {
			// Type 0 lets the repository handle the intent; the finally block sets the callback's
			// result to null even when handling throws.
			case 0:
				Intent intent = (Intent) second;
				Callback callback = (Callback) third;
				int flags = PostRepo.sharedFlags;
				PostRepo repo = (PostRepo) first;
				repo.getClass();
				try {
					repo.handleIntent(intent);
					return;
				} finally {
					callback.setResult(null);
				}
			case 1:
				SourceEventListener listener = ((androidx.media3.exoplayer.h_2.a_2) first).this$0.h;
				Pair pair = (Pair) second;
				listener.onDownstreamData((Integer) pair.first, (SourceBase.PeriodId) pair.second, (LoadData) third);
				return;
			case 2:
				// Type 2 adds third as a listener and maps it to executor second, so both
				// collections stay in step.
				CameraSession.ListenerRegistry registry = ((CameraSession) first).registry;
				registry.listeners.add((ChangeListener) third);
				registry.executors.put((ChangeListener) third, (Executor) second);
				return;
			case 3:
				RequestMonitor monitor = (RequestMonitor) first;
				monitor.getClass();
				Log.d("RequestMonitor", "RequestListener " + ((RequestMonitor.RequestListener) second) + " done " + monitor);
				// Removes the finished request from the monitor's active set after logging.
				monitor.activeRequests.remove((TransferClient.Request) third);
				return;
			default:
				// Any other type runs second when the holder is enabled, otherwise third; exactly
				// one of them runs.
				if (((StateHolder) first).enabled) {
					((Runnable) second).run();
					return;
				} else {
					((Runnable) third).run();
					return;
				}
		}
	}
}
