/*
 * Turns a file into a content URI and passes both the URI and the file to a handler when invoked.
 */
package app.wallpaper;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import app.astro.rashi.ActionHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FileShareAction implements Function0 {

    public final Context context;

    public final File file;

    public final ActionHandler handler;

    public FileShareAction(Context context, File file, ActionHandler handler) {
        this.context = context;
        this.file = file;
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        // FileProvider needs a provider declared with the authority built from the package name
        // plus ".fileprovider", with paths that cover this file; otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this.context, this.context.getPackageName() + ".fileprovider", this.file);
        Intrinsics.checkNotNull(uri);
        this.handler.invoke(uri, this.file);
        return Unit.INSTANCE;
    }
}
