/*
 * Decides whether the installed Play Store package is new enough for the install-referrer path by
 * comparing its versionCode with a fixed minimum. A null lookup result or any Exception yields
 * false after a verbose log, so no Exception escapes to the caller.
 */
package app.analytics;

public final class PlayStoreCompat {
    public final MeasurementHub measurement;

    public PlayStoreCompat(MeasurementComponent measurementComponent) {
        this.measurement = measurementComponent.hub;
    }

    public final boolean isPlayStoreCompatible() {
        MeasurementHub preMeasurementHub = this.measurement;
        try {
            i8.b_2 packageManager = i8.c_2.a(preMeasurementHub.context);
            if (packageManager == null) {
                Logger2 logger2 = preMeasurementHub.logger;
                MeasurementHub.checkInitialized(logger2);
                logger2.verbose.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
            // A version equal to the minimum counts as compatible.
            return packageManager.b(128, "com.android.vending").versionCode >= 80837300;
        } catch (Exception e) {
            Logger2 logger22 = preMeasurementHub.logger;
            MeasurementHub.checkInitialized(logger22);
            logger22.verbose.log(e, "Failed to retrieve Play Store version for Install Referrer");
            return false;
        }
    }
}
