package app.platform;

import android.window.OnBackInvokedDispatcher;

import N.p_2;

public final class BackInvokedHelper {
    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, p_2 callback) {
        // This priority is higher than the platform's default of 0.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
