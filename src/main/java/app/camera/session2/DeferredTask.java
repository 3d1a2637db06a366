/*
 * Runnable that carries one of two deferred jobs in shared, untyped fields, with kind recording
 * which constructor filled them. Kind 0 queues a StartTask for a session on that session's
 * executor. Kind 1 forwards a finished capture to the capture callback's onCaptureCompleted.
 */
package app.camera.session2;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Bundle;
import android.os.Parcelable;

public final class DeferredTask implements Runnable {

    /**
     * Only the constructors set it, to 0 or 1, and run relies on it to cast the other fields back
     * to the types that constructor stored.
     */
    public final int kind;
    public final Object owner;
    public final Object data;
    public final Parcelable payload;
    public final Object extra;

    public DeferredTask(Session session, ControllerInfo info, String id, Bundle extras, RequestConfig config) {
        this.kind = 0;
        this.owner = session;
        this.data = id;
        this.payload = extras;
        this.extra = config;
    }

    public DeferredTask(b0.b_2.b_3 callback, CameraCaptureSession captureSession, CaptureRequest request,
                 TotalCaptureResult result) {
        this.kind = 1;
        this.owner = callback;
        this.data = captureSession;
        this.payload = request;
        this.extra = result;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                Session session = (Session) owner;
                StartTask task = new StartTask(session, (RequestConfig) extra, (String) data, (Bundle) payload);
                // The start work does not run here; it is handed to the session's own executor.
                session.executor.execute(task);
                break;
            }
            default:
                ((b0.b_2.b_3) owner).a.onCaptureCompleted(
                        (CameraCaptureSession) data,
                        (CaptureRequest) payload,
                        (TotalCaptureResult) extra
                );
        }
    }
}
