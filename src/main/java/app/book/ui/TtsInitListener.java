/*
 * Implements the TextToSpeech init callback with an empty body, so the status given to onInit is
 * ignored.
 */
package app.book.ui;

import android.speech.tts.TextToSpeech;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    @Override
    public final void onInit(int status) {
    }
}
