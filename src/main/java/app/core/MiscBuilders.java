/*
 * Static one-call helpers around platform builders and files. They create an audio focus builder,
 * switch off a channel's lights, set a layout's justification mode, and move a file.
 */
package app.core;

import android.app.NotificationChannel;
import android.media.AudioFocusRequest;
import android.text.StaticLayout;

import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.Path;

public final class MiscBuilders {

    public static AudioFocusRequest.Builder createAudioFocusRequestBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    public static void disableLights(NotificationChannel channel) {
        // Changes the channel object passed in; the change is made in place.
        channel.enableLights(false);
    }

    public static void setJustificationMode(StaticLayout.Builder builder, int justificationMode) {
        // Corresponds to: builder.setJustificationMode(justificationMode)
        builder.setJustificationMode(justificationMode);
    }

    public static void moveFile(Path source, Path target, CopyOption[] options) throws IOException {
        // Any IOException from the move reaches the caller; without REPLACE_EXISTING among the
        // options, an existing target makes Files.move fail.
        Files.move(source, target, options);
    }
}
