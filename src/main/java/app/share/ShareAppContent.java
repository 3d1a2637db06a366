/*
 * Holds everything one share-app entry needs: the app, its share target, the message, an optional
 * URI, the launcher, a completion callback and a timestamp. Each invoke replays ShareAppEntry with
 * all of these. The Composer comes in as the first argument, and the second is read as a number
 * and dropped.
 */
package app.share;

import android.net.Uri;
import com.dalriza.sanatan.data.ShareApp;
import functions.Function0;
import functions.Function2;
import lang.Unit;
import app.dispatch2.PermissionLauncher;
import app.functions.Composer;
import runtime.ComposerUtils;

public final class ShareAppContent implements Function2 {
    public final ShareApp app;
    public final ShareTarget target;
    public final String message;
    public final Uri uri;
    public final PermissionLauncher launcher;
    public final Function0 onShared;
    public final long timestamp;

    public ShareAppContent(ShareApp shareApp, ShareTarget shareTarget, String str, Uri uri, PermissionLauncher permissionLauncher, Function0 function0, long j, int i) {
        this.app = shareApp;
        this.target = shareTarget;
        this.message = str;
        this.uri = uri;
        this.launcher = permissionLauncher;
        this.onShared = function0;
        this.timestamp = j;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The flag value is the fixed 32769 run through updateChangedFlags, not one derived from
        // stored state. Like the or-ed 1 used by the other replay lambdas, it has its lowest bit
        // set.
        ShareButtonsKt.ShareAppEntry(this.app, this.target, this.message, this.uri, this.launcher, this.onShared, this.timestamp, composer, ComposerUtils.updateChangedFlags(32769));
        return Unit.INSTANCE;
    }
}
