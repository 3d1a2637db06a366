/*
 * Stores the title, message, URI, flag and the share and cancel callbacks of a SharePostButton
 * call, and replays that call with a given Composer on every invoke. The second invoke argument is
 * read as a number and ignored.
 */
package app.share;

import android.net.Uri;
import functions.Function0;
import functions.Function2;
import lang.Unit;
import app.functions.Composer;
import runtime.ComposerUtils;

public final class ShareDialogContent implements Function2 {
    public final String title;
    public final String message;
    public final Uri uri;
    public final boolean flag;
    public final Function0 onShare;
    public final Function0 onCancel;
    /**
     * There are two flag words. changedFlags gets its lowest bit set and goes through
     * updateChangedFlags, while changedFlags2 is handed on exactly as stored.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public ShareDialogContent(String str, String str2, Uri uri, boolean z, Function0 function0, Function0 function02, int i, int i2) {
        this.title = str;
        this.message = str2;
        this.uri = uri;
        this.flag = z;
        this.onShare = function0;
        this.onCancel = function02;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        ShareButtonsKt.SharePostButton(this.title, this.message, this.uri, this.flag, this.onShare, this.onCancel, composer, ComposerUtils.updateChangedFlags(this.changedFlags | 1), this.changedFlags2);
        return Unit.INSTANCE;
    }
}
