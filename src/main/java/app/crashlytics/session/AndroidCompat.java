/*
 * Static pass-throughs to platform calls: one turns on badge display for a notification channel,
 * the other creates a directory and any missing parents with the given attributes.
 */
package app.crashlytics.session;

import android.app.NotificationChannel;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;

public final class AndroidCompat {
    public static void enableBadge(NotificationChannel channel) {
        channel.setShowBadge(true);
    }

    public static void createDirectories(Path path, FileAttribute<?>[] attrs) throws IOException {
        Files.createDirectories(path, attrs);
    }
}
