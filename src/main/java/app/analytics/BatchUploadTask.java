/*
 * Runs one of two jobs, chosen by which constructor built the task; the four Object fields are
 * reused per job and cast back in run. Job 0 runs on the scheduler's worker thread. If the
 * platform check passes, it queues a BundleTask; otherwise it logs and sends the callback an empty
 * byte array. Job 1 holds the lock of a shared AtomicReference while it asks the upload service
 * for batches. It passes a BatchCallback built on that same reference, and on a RemoteException it
 * logs and wakes every thread waiting on the reference.
 */
package app.analytics;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import app.availability.AvailabilityChecker;

import j$.util.Objects;

import java.util.concurrent.atomic.AtomicReference;

public final class BatchUploadTask implements Runnable {
    // 0: bundle data for a receiver; 1: fetch upload batches
    public final int mode;
    /**
     * Job 0 keeps the callback, event, string and service here; job 1 keeps the scheduler, shared
     * reference, request and upload callback.
     */
    public final Object target;
    public final Object payload;
    public final Object extra;
    public final Object source;

    public BatchUploadTask(AppMeasurementDynamiteService appMeasurementDynamiteService, com.google.android.gms.internal.measurement.e0_2 bundleReceiver, EventParcel eventParcel, String str) {
        this.mode = 0;
        this.target = bundleReceiver;
        this.payload = eventParcel;
        this.extra = str;
        // Throws at construction if the service is null, so run can cast source without a null
        // check.
        Objects.requireNonNull(appMeasurementDynamiteService);
        this.source = appMeasurementDynamiteService;
    }

    public BatchUploadTask(BatchScheduler batchScheduler, AtomicReference atomicReference, UploadRequest uploadRequest, UploadCallback uploadCallback) {
        this.mode = 1;
        this.target = batchScheduler;
        this.payload = atomicReference;
        this.extra = uploadRequest;
        this.source = uploadCallback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // The scheduler is looked up through the service only when the task runs, not when
                // it is built.
                BatchScheduler scheduler = ((AppMeasurementDynamiteService) this.source).e.getBatchScheduler();
                // Both checks must pass before the hub or its context is touched.
                scheduler.checkOnWorkerThread();
                scheduler.checkInitialized();
                MeasurementHub measurementHub = scheduler.hub;
                HubContext context = measurementHub.context;
                MeasurementHub.requireContext(context);
                com.google.android.gms.internal.measurement.e0_2 callback = (com.google.android.gms.internal.measurement.e0_2) this.target;
                // Only a result of 0 counts as available; any other value takes the fallback
                // below.
                if (AvailabilityChecker.availability.isAvailable(context.base.appContext, 12451000) == 0) {
                    scheduler.execute(new BundleTask(scheduler, (EventParcel) this.payload, (String) this.extra, callback));
                    return;
                }
                Logger2 logger = measurementHub.logger;
                MeasurementHub.requireLogger(logger);
                logger.info.logMessage("Not bundling data. Service unavailable or out of date");
                ResultSender context2 = measurementHub.context;
                MeasurementHub.requireContext(context2);
                // The empty array still gives the callback an answer, so it is not left waiting
                // when bundling is skipped.
                context2.sendResult(callback, new byte[0]);
                return;
            }
            default: {
                BatchScheduler batchScheduler = (BatchScheduler) this.target;
                AtomicReference atomicReference = (AtomicReference) this.payload;
                UploadRequest uploadRequest = (UploadRequest) this.extra;
                UploadCallback uploadCallback = (UploadCallback) this.source;
                // Holding this monitor is required for the notifyAll below, and it keeps this
                // fetch from overlapping other work that locks the same reference.
                synchronized (atomicReference) {
                    try {
                        UploadService uploadService = batchScheduler.service;
                        if (uploadService == null) {
                            Logger2 logger2 = batchScheduler.hub.logger;
                            MeasurementHub.requireLogger(logger2);
                            logger2.error.logMessage("[sgtm] Failed to get upload batches; not connected to service");
                        } else {
                            // The BatchCallback gets the same reference, so it is tied to the same
                            // shared object and lock.
                            uploadService.fetchBatches(uploadRequest, uploadCallback, new BatchCallback(batchScheduler, atomicReference));
                            batchScheduler.finishDispatch();
                        }
                    } catch (RemoteException e) {
                        Logger2 logger3 = batchScheduler.hub.logger;
                        MeasurementHub.requireLogger(logger3);
                        logger3.error.logValue(e, "[sgtm] Failed to get upload batches; remote exception");
                        // Wakes threads blocked on the reference so they do not wait for a result
                        // that will not arrive.
                        atomicReference.notifyAll();
                    }
                }
                return;
            }
        }
    }
}
