/*
 * Sends one event request to the upload service held by a BatchScheduler and flushes afterwards;
 * with no connected service the event is logged as discarded and dropped.
 */
package app.analytics;

public final class EventDispatchRunnable implements Runnable {
    public final UploadRequest event;
    public final boolean ignoreParams;
    public final EventParcel listener;
    public final BatchScheduler service;

    public EventDispatchRunnable(BatchScheduler batchScheduler, UploadRequest uploadRequest, boolean z, EventParcel eventParcel) {
        this.event = uploadRequest;
        this.ignoreParams = z;
        this.listener = eventParcel;
        // No null check is made on the scheduler here, so a null one surfaces as a
        // NullPointerException only when run starts.
        this.service = batchScheduler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BatchScheduler batchScheduler = this.service;
        UploadService uploadService = batchScheduler.service;
        if (uploadService == null) {
            Logger2 logger2 = batchScheduler.hub.logger;
            MeasurementHub.checkInitialized(logger2);
            logger2.error.log("Discarding data. Failed to send event to service");
            return;
        }
        UploadRequest uploadRequest = this.event;
        BatchScheduler batchScheduler2 = this.service;
        // ignoreParams true passes null instead of the EventParcel, so only the request is
        // dispatched.
        batchScheduler2.dispatchEvent(uploadService, this.ignoreParams ? null : this.listener, uploadRequest);
        batchScheduler2.flush();
    }
}
