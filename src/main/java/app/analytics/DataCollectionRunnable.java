/*
 * Applies a new default data-collection setting to the MeasurementHub, logs how it compares with
 * the old setting and with the Play Store compatibility check, then asks the holder to update
 * collection. The compatibility result is read once before the assignment and again after it, so
 * the two readings can be compared.
 */
package app.analytics;

import j$.util.Objects;

public final class DataCollectionRunnable implements Runnable {
    public final boolean enabled;
    public final MeasurementHolder measurement;

    public DataCollectionRunnable(MeasurementHolder measurementHolder, boolean z) {
        this.enabled = z;
        Objects.requireNonNull(measurementHolder);
        this.measurement = measurementHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean z = true;
        MeasurementHolder measurementHolder = this.measurement;
        MeasurementHub preMeasurementHub = measurementHolder.hub;
        boolean isPlayStoreCompatible = preMeasurementHub.isPlayStoreCompatible();
        Boolean valueOf = Boolean.valueOf(this.enabled);
        boolean z2 = false;
        // A null stored setting counts as disabled, so setting true over null is treated as a
        // change and the already-set message is not logged.
        if (preMeasurementHub.dataCollectionEnabled != null && preMeasurementHub.dataCollectionEnabled.booleanValue()) {
            z2 = true;
        }
        preMeasurementHub.dataCollectionEnabled = valueOf;
        if (z2 == valueOf.booleanValue()) {
            Logger2 logger2 = preMeasurementHub.logger;
            MeasurementHub.checkInitialized(logger2);
            logger2.verbose.log(valueOf.booleanValue(), "Default data collection state already set to");
        }
        // z stays true only when the compatibility result changed across the assignment and now
        // matches the stored setting; otherwise the info message below is logged.
        if (preMeasurementHub.isPlayStoreCompatible() == isPlayStoreCompatible || preMeasurementHub.isPlayStoreCompatible() != (preMeasurementHub.dataCollectionEnabled != null && preMeasurementHub.dataCollectionEnabled.booleanValue())) {
            z = false;
        }
        if (!z) {
            Logger2 logger22 = preMeasurementHub.logger;
            MeasurementHub.checkInitialized(logger22);
            logger22.info.log(valueOf.booleanValue(), Boolean.valueOf(isPlayStoreCompatible), "Default data collection is different than actual status");
        }
        measurementHolder.updateCollection();
    }
}
