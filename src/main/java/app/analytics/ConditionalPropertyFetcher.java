/*
 * Fetches conditional user properties for an origin and name on a worker thread and hands them
 * back through a shared AtomicReference that another thread waits on. run holds the reference's
 * monitor for its whole body. It stores either the service's answer or an empty list, and notifies
 * in finally, so a waiter is woken even when the service is disconnected or the remote call fails.
 */
package app.analytics;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ConditionalPropertyFetcher implements Runnable {
    public final AtomicReference result;
    public final String origin;
    public final String name;
    public final UploadRequest listener;
    public final BatchScheduler service;

    public ConditionalPropertyFetcher(BatchScheduler batchScheduler, AtomicReference atomicReference, String str, String str2, UploadRequest uploadRequest) {
        this.result = atomicReference;
        this.origin = str;
        this.name = str2;
        this.listener = uploadRequest;
        this.service = batchScheduler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Holding this monitor is required for the notify in finally; without it notify would
        // throw IllegalMonitorStateException.
        synchronized (this.result) {
            try {
                BatchScheduler preGmpAppId = this.service;
                UploadService uploadService = preGmpAppId.service;
                // With no connected service the waiter still receives an empty list rather than
                // null.
                if (uploadService == null) {
                    Logger2 logger2 = preGmpAppId.hub.logger;
                    MeasurementHub.checkInitialized(logger2);
                    logger2.error.log("(legacy) Failed to get conditional properties; not connected to service", null, this.origin, this.name);
                    this.result.set(Collections.EMPTY_LIST);
                } else {
                    if (TextUtils.isEmpty(null)) {
                        this.result.set(uploadService.fetchProperties(this.origin, this.name, this.listener));
                    } else {
                        this.result.set(uploadService.fetchPropertiesLegacy(null, this.origin, this.name));
                    }
                    BatchScheduler batchScheduler = this.service;
                    // flush runs only after a successful fetch, not on the disconnected or
                    // exception paths.
                    batchScheduler.flush();
                }
            } catch (RemoteException e) {
                BatchScheduler batchScheduler2 = this.service;
                Logger2 logger22 = batchScheduler2.hub.logger;
                MeasurementHub.checkInitialized(logger22);
                logger22.error.log("(legacy) Failed to get conditional properties; remote exception", null, this.origin, e);
                this.result.set(Collections.EMPTY_LIST);
            } finally {
                // Wakes up the thread waiting for the result
                this.result.notify();
            }
        }
    }
}
