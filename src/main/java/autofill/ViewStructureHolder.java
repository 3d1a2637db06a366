/*
 * Holds one `ViewStructure`, as returned by `ContentCaptureAdapter.a`.
 */
package autofill;

import android.view.ViewStructure;

public final class ViewStructureHolder {

    public final ViewStructure viewStructure;

    public ViewStructureHolder(ViewStructure structure) {
        this.viewStructure = structure;
    }
}
