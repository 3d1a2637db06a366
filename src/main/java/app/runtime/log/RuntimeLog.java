/*
 * Logs through android.util.Log under a tag of "TRuntime." plus a key, checking isLoggable first
 * so messages are formatted only when that level is enabled.
 */
package app.runtime.log;

import android.os.Build;
import android.util.Log;

public final class RuntimeLog {
    public static void logDebug(Object value, String key, String template) {
        String tag = buildTag(key);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(template, value));
        }
    }

    public static void logError(String key, String message, Exception error) {
        String tag = buildTag(key);
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, message, error);
        }
    }

    public static String buildTag(String key) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            String tag = "TRuntime.".concat(key);
            // Before Android O tags were limited to 23 characters; a 16-character key gives 25,
            // cut to 23.
            return tag.length() > 23 ? tag.substring(0, 23) : tag;
        }

        return "TRuntime.".concat(key);
    }
}
