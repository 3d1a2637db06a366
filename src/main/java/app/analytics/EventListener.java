/*
 * Callback that receives an event as two strings plus a Bundle of parameters.
 */
package app.analytics;

import android.os.Bundle;

public interface EventListener {
    void onEvent(String str, String str2, Bundle bundle);
}
