/*
 * Reads the platform SDK extension version for the fixed extension id 31.
 */
package app.platform;

import android.os.ext.SdkExtensions;

public final class SdkExtensionHelper {
    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(31);
    }
}
