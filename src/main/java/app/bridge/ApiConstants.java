/*
 * Declares one Play services feature descriptor for client telemetry and exposes it as a
 * one-element feature list.
 */
package app.bridge;

import com.google.android.gms.common.Feature;

public final class ApiConstants {
    public final static Feature CLIENT_TELEMETRY_API;
    static {
        CLIENT_TELEMETRY_API = new Feature("CLIENT_TELEMETRY", -1, 1L, false);
    }
    public final static Feature[] API_LIST = {CLIENT_TELEMETRY_API};
}
