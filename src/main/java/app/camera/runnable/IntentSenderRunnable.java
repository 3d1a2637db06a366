/*
 * Reports a failed intent-sender launch to a result registry. run wraps the stored
 * SendIntentException in an intent with the activity-result intent-sender action and dispatches it
 * for the stored request code.
 */
package app.camera.runnable;

import android.content.Intent;
import android.content.IntentSender;

public final class IntentSenderRunnable implements Runnable {
    public final AppContainer.ResultRegistry callback;
    public final IntentSender.SendIntentException exception;
    public final int requestCode;

    public IntentSenderRunnable(AppContainer.ResultRegistry callback, int requestCode, IntentSender.SendIntentException exception) {
        this.callback = callback;
        this.requestCode = requestCode;
        this.exception = exception;
    }

    @Override
    public final void run() {
        Intent intent = new Intent()
                .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", this.exception);
        // Result code 0 equals the platform's cancelled result, and the exception travels in the
        // extra.
        this.callback.dispatchResult(this.requestCode, 0, intent);
    }
}
