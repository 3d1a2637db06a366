/*
 * Static wrappers, each around one Android platform call, for the audio player service,
 * notification channels and text paint. Where the platform takes a flag, a fixed constant is
 * passed.
 */
package app.notify;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;

import com.dalriza.sanatan.core.AudioPlayerService;

public final class ApiHelper {
    public static PendingIntent createForegroundPendingIntent(AudioPlayerService audioPlayerService, Intent intent, int i) {
        // Request code is always 0, so PendingIntents built from intents that are equal under
        // filterEquals are shared, and the flags in i decide how the existing one is treated.
        return PendingIntent.getForegroundService(audioPlayerService, 0, intent, i);
    }

    public static Intent registerReceiver(AudioPlayerService audioPlayerService, android.content.BroadcastReceiver receiver, IntentFilter intentFilter) {
        // Flag 4 is RECEIVER_NOT_EXPORTED, so broadcasts from other apps do not reach the
        // receiver.
        return audioPlayerService.registerReceiver(receiver, intentFilter, 4);
    }

    public static void setLockscreenVisibility(NotificationChannel channel) {
        // 1 is VISIBILITY_PUBLIC, so the full notification content shows on the lock screen.
        channel.setLockscreenVisibility(1);
    }

    public static void resetFontVariation(Paint paint) {
        paint.setFontVariationSettings(null);
    }
}
