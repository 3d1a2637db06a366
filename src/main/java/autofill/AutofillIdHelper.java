/*
 * Static helpers that call View content-capture and autofill methods, each through its own nested
 * class. `wrapAutofillId` converts the view's platform autofill id to `AutofillIdCompat` when the
 * API level allows it.
 */
package autofill;

import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import androidx.core.view.autofill.AutofillIdCompat;

public final class AutofillIdHelper {

    public static final class ContentCaptureFlags {

        public static void setImportantForCapture(View view) {
            // Value 1 is `View.IMPORTANT_FOR_CONTENT_CAPTURE_YES`.
            view.setImportantForContentCapture(1);
        }
    }

    public static final class ContentCaptureSessionGetter {

        public static ContentCaptureSession getContentCaptureSession(View view) {
            return view.getContentCaptureSession();
        }
    }

    public static final class AutofillIdGetter {

        public static AutofillId getAutofillId(View view) {
            return view.getAutofillId();
        }
    }

    /** Wraps the view's autofill id; returns null below API 26. */
    public static AutofillIdCompat wrapAutofillId(View view) {
        // `View.getAutofillId` exists only from API 26, so older devices get null, and callers
        // must handle that null.
        if (Build.VERSION.SDK_INT >= 26) {
            AutofillId autofillId = AutofillIdGetter.getAutofillId(view);
            return AutofillIdCompat.toAutofillIdCompat(autofillId);
        }
        return null;
    }
}
