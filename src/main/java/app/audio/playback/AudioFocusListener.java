package app.audio.playback;

import D1.I0_2;

import P3.O;
import P3.k_2;

import android.media.AudioManager;

import com.dalriza.sanatan.core.AudioPlayerService;

import ra.l_2;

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
        I0_2 context = AudioPlayerService.stateOn;
        // -1 and -2 are AUDIOFOCUS_LOSS and AUDIOFOCUS_LOSS_TRANSIENT, and 1 is AUDIOFOCUS_GAIN;
        // any other change, such as -3, leaves everything untouched.
        if (focusChange != -2 && focusChange != -1) {
            if (focusChange == 1) {
                // wasInitialized is set only when a loss found S() true, so playback restarts only
                // if it was running before.
                if (service.wasInitialized) {
                    k_2 player = service.player;
                    if (player == null) {
                        l_2.l("player");
                        throw null;
                    }
                    if (!player.S()) {
                        O resumedPlayer = service.player;
                        if (resumedPlayer == null) {
                            l_2.l("player");
                            throw null;
                        }
                        resumedPlayer.K(true);
                    }
                }
                // Cleared after a gain so a later gain cannot restart playback a second time.
                service.wasInitialized = false;
                return;
            }
            return;
        }
        k_2 player = service.player;
        if (player == null) {
            l_2.l("player");
            throw null;
        }
        if (player.S()) {
            // Set before K(false) so the next gain knows to call K(true).
            service.wasInitialized = true;
            O pausedPlayer = service.player;
            if (pausedPlayer == null) {
                l_2.l("player");
                throw null;
            }
            pausedPlayer.K(false);
            return;
        }
        // A loss while S() is false clears the flag, so the next gain starts nothing.
        service.wasInitialized = false;
    }

}
