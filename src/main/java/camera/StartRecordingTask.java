/*
 * Swaps a new surface request and recording info into a Recorder and reconfigures it. Before the
 * swap it invalidates the previous request when one exists and is no longer valid.
 */
package camera;

import core.SurfaceRequest;

import impl.RecordingInfo;

public final class StartRecordingTask implements Runnable {

	public final Recorder encoder;

	public StartRecordingTask(Recorder recorder, SurfaceRequest surfaceRequest, RecordingInfo recordingInfo, boolean enabled) {
		this.encoder = recorder;
		surface = surfaceRequest;
		this.recordingInfo = recordingInfo;
		this.enabled = enabled;
	}

	public final SurfaceRequest surface;
	public final RecordingInfo recordingInfo;
	public final boolean enabled;

	@Override
	public final void run() {
		SurfaceRequest surfaceRequest = encoder.surfaceRequest;
		if (surfaceRequest != null && !surfaceRequest.isValid()) {
			encoder.surfaceRequest.invalidate();
		}

		// The new values are stored on the recorder before configure runs with the same surface
		// and info.
		encoder.keepAlive = enabled;
		encoder.surfaceRequest = surface;
		encoder.recordingInfo = recordingInfo;
		encoder.configure(surface, recordingInfo, true);
	}
}
