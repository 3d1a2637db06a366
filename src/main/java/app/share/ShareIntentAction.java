/*
 * Sends the stored message, and optionally a URI, to one chosen app or to the system chooser, then
 * reports the share. invoke builds an ACTION_SEND intent, settles its MIME type and addresses it
 * by target. It then launches it through the ActivityResultLauncher. Only after a launch that does
 * not throw does it call onShared and log a CUSTOM_SHARE analytics event carrying the text and the
 * app name.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import androidx.activity.result.ActivityResultLauncher;
import app.analytics.Analytics;
import com.dalriza.sanatan.data.ShareApp;
import java.util.Locale;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ShareIntentAction implements Function0<Unit> {
    public final ShareTarget target;
    public final String message;
    public final Uri uri;
    public final Context context;
    public final ActivityResultLauncher<Intent> launcher;
    public final Function0<Unit> onShared;
    public final ShareApp app;

    public ShareIntentAction(ShareTarget shareTarget, String str, Uri uri, Context context, ActivityResultLauncher<Intent> permissionLauncher, Function0<Unit> function0, ShareApp shareApp) {
        this.target = shareTarget;
        this.message = str;
        this.uri = uri;
        this.context = context;
        this.launcher = permissionLauncher;
        this.onShared = function0;
        this.app = shareApp;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", this.message);
        // text/plain covers a message sent alone. When a URI is present, the type found below
        // replaces it.
        intent.setType("text/plain");
        if (this.uri != null) {
            intent.putExtra("android.intent.extra.STREAM", this.uri);
            String type;
            // Content URIs know their own type; otherwise guess it from the file extension
            if (Intrinsics.areEqual(this.uri.getScheme(), "content")) {
                type = this.context.getContentResolver().getType(this.uri);
            } else {
                // For example, a URI ending in photo.JPG yields the extension JPG, which is
                // lower-cased with Locale.ROOT to jpg before the lookup, so the match does not
                // depend on case or the device locale.
                String extension = MimeTypeMap.getFileExtensionFromUrl(this.uri.toString());
                MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                Intrinsics.checkNotNull(extension);
                type = mimeTypeMap.getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
            }
            intent.setType(type);
        }
        // OTHERS is compared by identity. It wraps the intent in a chooser with an empty title,
        // while every other target pins the intent to its packageName.
        if (this.target == ShareTarget.OTHERS) {
            intent = Intent.createChooser(intent, "");
        } else {
            intent.setPackage(this.target.packageName);
        }
        // Any exception thrown by launch, the callback or the logging is caught and discarded. A
        // failed launch therefore skips both onShared and the analytics event, and invoke still
        // returns Unit.
        try {
            this.launcher.launch(intent);
            this.onShared.invoke();
            Analytics.Companion.getInstance().logEvent("CUSTOM_SHARE", MapsKt.mapOf(new Pair<>("text", this.message), new Pair<>("app", this.app.getName())));
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }
}
