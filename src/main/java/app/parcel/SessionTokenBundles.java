/*
 * Pulls a VersionedParcelable session token out of a bundle nested under a fixed key. Returns null
 * when that bundle is missing, when its "a" entry is not a ParcelImpl, or when any runtime
 * exception occurs while reading.
 */
package app.parcel;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;
import androidx.versionedparcelable.VersionedParcelable;

public final class SessionTokenBundles {
    public static VersionedParcelable fromBundle(Bundle bundle) {
        Parcelable parcelable;
        try {
            Bundle bundle2 = (Bundle) bundle.getParcelable("android.support.v4.media.session.SESSION_TOKEN2");
            if (bundle2 != null) {
                // The class loader is set before reading "a" so the nested ParcelImpl can be
                // unparcelled.
                bundle2.setClassLoader(SessionTokenBundles.class.getClassLoader());
                parcelable = bundle2.getParcelable("a");
            } else {
                return null;
            }
            if (parcelable instanceof ParcelImpl) {
                return ((ParcelImpl) parcelable).getVersionedParcel();
            }
            // Thrown only to reach the catch below, which turns it into null.
            throw new IllegalArgumentException("Invalid parcel");
        } catch (RuntimeException unused) {
            return null;
        }
    }
}
