/*
 * Reports the first failure of a recording to its Recorder: the error type picks the error state,
 * the recording is stopped and the completer is finished with null.
 */
package camera;

import encoder.SourceException;

import functions.Callback;

import futures.FutureAdapter;

public final class ErrorHandler implements Callback {
			public final Recorder owner;
			public final FutureAdapter.Completer completer;
		
			public ErrorHandler(Recorder owner, FutureAdapter.Completer completer) {
				this.owner = owner;
				this.completer = completer;
			}
		
			@Override
			public final void accept(Object error) {
                Throwable e = (Throwable)error;
				Recorder it = owner;
				// only the first error is recorded
				if (it.error == null) {
					if (e instanceof SourceException) {
						it.setState(Recorder.State.ERROR_ENCODER);
					} else {
						it.setState(Recorder.State.ERROR_SOURCE);
					}
					// Once error is set, later calls skip this block, so state, stop and
					// completion each happen once.
					it.error = e;
                    it.stopRecording( true);
					completer.complete(null);
				}
			}

}
