package app.audio.playback;

import androidx.compose.runtime.MutableIntState;
import androidx.media3.common.Player;

import android.media.AudioManager;

import com.dalriza.sanatan.core.AudioPlayerService;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pauses playback when audio focus is lost and resumes it on regaining focus
 * if it was playing when focus was lost.
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final AudioPlayerService service;

    public AudioFocusListener(AudioPlayerService audioPlayerService) {
        this.service = audioPlayerService;
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int focusChange) {
        AudioPlayerService service = this.service;
        MutableIntState context = AudioPlayerService.stateOn;
        // -1 and -2 are AUDIOFOCUS_LOSS and AUDIOFOCUS_LOSS_TRANSIENT, and 1 is AUDIOFOCUS_GAIN;
        // any other change, such as -3, leaves everything untouched.
        if (focusChange != -2 && focusChange != -1) {
            if (focusChange == 1) {
                // wasInitialized is set only when a loss found isPlaying() true, so playback restarts only
                // if it was running before.
                if (service.wasInitialized) {
                    Player player = service.player;
                    if (player == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("player");
                        throw null;
                    }
                    if (!player.isPlaying()) {
                        Player resumedPlayer = service.player;
                        if (resumedPlayer == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("player");
                            throw null;
                        }
                        resumedPlayer.setPlayWhenReady(true);
                    }
                }
                // Cleared after a gain so a later gain cannot restart playback a second time.
                service.wasInitialized = false;
                return;
            }
            return;
        }
        Player player = service.player;
        if (player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
        if (player.isPlaying()) {
            // Set before setPlayWhenReady(false) so the next gain knows to call setPlayWhenReady(true).
            service.wasInitialized = true;
            Player pausedPlayer = service.player;
            if (pausedPlayer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("player");
                throw null;
            }
            pausedPlayer.setPlayWhenReady(false);
            return;
        }
        // A loss while isPlaying() is false clears the flag, so the next gain starts nothing.
        service.wasInitialized = false;
    }

}
