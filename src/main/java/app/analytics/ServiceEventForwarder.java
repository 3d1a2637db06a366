/*
 * Forwards each event callback to a remote client and keeps a RemoteException from reaching the
 * caller. A failed call is logged as a warning through the service's MeasurementHub when that hub
 * is present, and is otherwise dropped without a trace.
 */
package app.analytics;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import j$.util.Objects;

public final class ServiceEventForwarder implements EventCallback {
    public final AppMeasurementDynamiteService service;
    public final com.google.android.gms.internal.measurement.k0_2 client;

    public ServiceEventForwarder(AppMeasurementDynamiteService appMeasurementDynamiteService, com.google.android.gms.internal.measurement.k0_2 eventClient) {
        // The service must be non-null, while the client is stored unchecked.
        Objects.requireNonNull(appMeasurementDynamiteService);
        this.service = appMeasurementDynamiteService;
        this.client = eventClient;
    }

    @Override
    public final void onEvent(long j, Bundle bundle, String str, String str2) {
        try {
            this.client.H(j, bundle, str, str2);
        } catch (RemoteException e) {
            MeasurementHub preMeasurementHub = this.service.e;
            // The hub read from the service may be null, in which case the warning is skipped.
            if (preMeasurementHub != null) {
                Logger2 logger2 = preMeasurementHub.logger;
                MeasurementHub.checkInitialized(logger2);
                logger2.warn.log(e, "Event listener threw exception");
            }
        }
    }
}
