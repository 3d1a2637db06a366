/*
 * Implements `g` by passing each call to a `ContentCaptureSession` through the static forwarders
 * in `ContentCaptureCalls`. Every method runs its work only on API 29 and above; below that it
 * returns null or does nothing. Ids for virtual children in `c`, and the disappearance report in
 * `flush`, are built on the host view's autofill id, which comes from
 * `AutofillIdHelper.wrapAutofillId`.
 */
package autofill;

import U1.g;

import android.os.Build;
import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import androidx.core.view.autofill.AutofillIdCompat;

import j$.util.Objects;

/**
 * Forwards content capture calls to a {@link ContentCaptureSession}; does nothing below API 29.
 */
public final class ContentCaptureAdapter implements g {

    /**
     * Stored as Object and cast to `ContentCaptureSession` only inside each API 29 check.
     */
    public final Object session;

    /**
     * Host view whose autofill id is the parent for ids made in `c` and the target of the report
     * in `flush`.
     */
    public final View view;

    public ContentCaptureAdapter(ContentCaptureSession session, View view) {
        this.session = session;
        this.view = view;
    }

    @Override
    public final ViewStructureHolder a(AutofillId parentId, long virtualId) {
        // Below API 29 no structure is created and callers receive null instead of a holder.
        if (Build.VERSION.SDK_INT >= 29) {
            ViewStructure structure =  ContentCaptureCalls.createVirtualStructure((ContentCaptureSession) this.session, parentId, virtualId);
            return new ViewStructureHolder(structure);
        }
        return null;
    }

    @Override
    public final void b(ViewStructure viewStructure) {
        if (Build.VERSION.SDK_INT >= 29) {
            ContentCaptureCalls.notifyViewAppeared((ContentCaptureSession) this.session, viewStructure);
        }
    }

    @Override
    public final AutofillId c(long virtualId) {
        // The API 29 check also excludes `wrapAutofillId`'s below-26 null case. If a null still
        // comes back, `requireNonNull` throws NullPointerException rather than passing null to the
        // session.
        if (Build.VERSION.SDK_INT >= 29) {
            ContentCaptureSession contentCaptureSession = (ContentCaptureSession) this.session;
            AutofillIdCompat viewAutofillId = AutofillIdHelper.wrapAutofillId(this.view);
            Objects.requireNonNull(viewAutofillId);
            return ContentCaptureCalls.createAutofillId(contentCaptureSession, viewAutofillId.toAutofillId(), virtualId);
        }
        return null;
    }

    @Override
    public final void d(AutofillId virtualId) {
        if (Build.VERSION.SDK_INT >= 29) {
            ContentCaptureCalls.notifyViewDisappeared((ContentCaptureSession) this.session, virtualId);
        }
    }

    @Override
    public final void e(AutofillId id, String text) {
        if (Build.VERSION.SDK_INT >= 29) {
            ContentCaptureCalls.notifyViewTextChanged((ContentCaptureSession) this.session, id, text);
        }
    }

    @Override
    public final void flush() {
        if (Build.VERSION.SDK_INT >= 29) {
            ContentCaptureSession contentCaptureSession = (ContentCaptureSession) this.session;
            AutofillIdCompat viewAutofillId = AutofillIdHelper.wrapAutofillId(this.view);
            Objects.requireNonNull(viewAutofillId);
            // A single-element array: only the virtual id `Long.MIN_VALUE` is reported as
            // disappeared under the host view's id.
            long[] virtualIds = {Long.MIN_VALUE};
            ContentCaptureCalls.notifyViewsDisappeared(contentCaptureSession, viewAutofillId.toAutofillId(), virtualIds);
        }
    }

    /**
     * One static forwarder per `ContentCaptureSession` method the adapter uses. Within the
     * adapter, each is called only inside an API 29 check.
     */
    public static final class ContentCaptureCalls {

        public static ViewStructure createVirtualStructure(ContentCaptureSession session, AutofillId parentId, long virtualId) {
            return session.newVirtualViewStructure(parentId, virtualId);
        }

        public static void notifyViewAppeared(ContentCaptureSession session, ViewStructure structure) {
            session.notifyViewAppeared(structure);
        }

        public static void notifyViewDisappeared(ContentCaptureSession session, AutofillId id) {
            session.notifyViewDisappeared(id);
        }

        public static void notifyViewTextChanged(ContentCaptureSession session, AutofillId id, String text) {
            session.notifyViewTextChanged(id, text);
        }

        public static void notifyViewsDisappeared(ContentCaptureSession session, AutofillId id, long[] virtualId) {
            session.notifyViewsDisappeared(id, virtualId);
        }

        public static AutofillId createAutofillId(ContentCaptureSession session, AutofillId parentId, long virtualId) {
            return session.newAutofillId(parentId, virtualId);
        }
    }
}
