/*
 * Static wrapper that forwards the intent to Context.startForegroundService, a platform call
 * available from API 26.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

public final class ServiceStarter {
    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
