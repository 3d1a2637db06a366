/*
 * A thin Handler subclass that passes a looper, and optionally a callback, to the Handler
 * constructors.
 */
package app.bridge;

import android.os.Handler;
import android.os.Looper;

public class CallbackHandler extends Handler {
    public CallbackHandler(Looper looper) {
        super(looper);
        Looper.getMainLooper();
    }

    public CallbackHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
