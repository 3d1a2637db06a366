package app.bridge;

import common.ApiFeature;

public final class ApiConstants {
    public final static ApiFeature CLIENT_TELEMETRY_API;
    static {
        CLIENT_TELEMETRY_API = new ApiFeature("CLIENT_TELEMETRY", -1, 1L, false);
    }
    /**
     * API_LIST must stay after the static block, or it would capture null.
     */
    public final static ApiFeature[] API_LIST = {CLIENT_TELEMETRY_API};
}
