/*
 * Reads the platform SDK extension version for the fixed extension id 1000000.
 */
package app.platform;

import android.os.ext.SdkExtensions;

public final class AdServicesExtensionHelper {
    public static int getAdServicesExtensionVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }
}
