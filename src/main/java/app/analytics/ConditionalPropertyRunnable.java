/*
 * Sends one conditional user property to the upload service held by a BatchScheduler, then flushes
 * the scheduler. If no service is connected, the data is logged as discarded and nothing is
 * flushed.
 */
package app.analytics;

import j$.util.Objects;

public final class ConditionalPropertyRunnable implements Runnable {
    public final UploadRequest event;
    public final boolean ignoreParams;
    public final UploadRecord listener;
    public final BatchScheduler service;

    public ConditionalPropertyRunnable(BatchScheduler batchScheduler, UploadRequest uploadRequest, boolean z, UploadRecord uploadRecord) {
        this.event = uploadRequest;
        this.ignoreParams = z;
        this.listener = uploadRecord;
        // The scheduler must be non-null at construction, unlike the other fields, which are
        // stored unchecked.
        Objects.requireNonNull(batchScheduler);
        this.service = batchScheduler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BatchScheduler batchScheduler = this.service;
        UploadService uploadService = batchScheduler.service;
        if (uploadService == null) {
            Logger2 logger2 = batchScheduler.hub.logger;
            MeasurementHub.checkInitialized(logger2);
            logger2.error.log("Discarding data. Failed to send conditional user property to service");
            return;
        }
        UploadRequest uploadRequest = this.event;
        BatchScheduler batchScheduler2 = this.service;
        // When ignoreParams is true the listener is replaced by null, so only the request itself
        // is dispatched.
        batchScheduler2.dispatchEvent(uploadService, this.ignoreParams ? null : this.listener, uploadRequest);
        batchScheduler2.flush();
    }
}
