/*
 * Sets a post's image as the static wallpaper in two guarded phases. The first sets loading to
 * true, gets the WallpaperManager and loads the bitmap through DownloadEntry from the post's
 * dfile. A failure there, including a null dfile, clears loading, logs the error and returns. The
 * second writes the bitmap to the lock or home screen via SystemCalls, sets shown to false, sets
 * the search query, clears loading and launches a follow-up effect on an IO coroutine. A failure
 * in the second phase also clears loading and is logged.
 */
package app.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.compose.runtime.MutableState;

import app.audio.DownloadEntry;
import app.screen.CoreScreen;
import app.actions.SystemCalls;

import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.SimpleDfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;

public final class WallpaperSetTask implements Function0<Unit> {
    public final MutableState loadingState;
    public final boolean lockScreen;
    public final Context context;
    public final MutableState shownState;
    public final WallpaperPageState wallpaperScreenState;
    public final String query;
    public final Post post;

    public WallpaperSetTask(Context context, Post post, boolean z, WallpaperPageState wallpaperScreenState, String str, MutableState loadingState, MutableState shownState) {
        this.context = context;
        this.post = post;
        this.lockScreen = z;
        this.wallpaperScreenState = wallpaperScreenState;
        this.query = str;
        this.loadingState = loadingState;
        this.shownState = shownState;
    }

    @Override
    public final Unit invoke() {
        Context context = this.context;
        Post post = this.post;
        WallpaperPageState wallpaperScreenState = this.wallpaperScreenState;
        String str = this.query;
        MutableState loading = this.loadingState;
        MutableState shown = this.shownState;
        WallpaperManager instance;
        Bitmap bitmap;
        try {
            // Loading is set first, and every exit path below, whether success or either catch,
            // sets it back to false.
            loading.setValue(Boolean.TRUE);
            instance = WallpaperManager.getInstance(context);
            SimpleDfile dfile = post.getDfile();
            // A null dfile makes checkNotNull throw NullPointerException, which the catch below
            // handles like any load failure.
            Intrinsics.checkNotNull(dfile);
            bitmap = new DownloadEntry(post, dfile).loadBitmap(context);
        } catch (Exception error) {
            loading.setValue(Boolean.FALSE);
            Log.e("WallpaperScreen", "Error in Setting Wallpaper", error);
            return Unit.INSTANCE;
        }
        // 2 targets the lock screen, 1 the home screen
        int target = this.lockScreen ? 2 : 1;
        // Because of the early return above, instance and bitmap are always assigned when this
        // block runs.
        try {
            SystemCalls.setWallpaperBitmap(instance, bitmap, target);
            // Shown is set to false only after the bitmap is applied, so a failed set leaves the
            // shown state unchanged.
            shown.setValue(Boolean.FALSE);
            wallpaperScreenState.getClass();
            CoreScreen.setSearchQuery(str);
            loading.setValue(Boolean.FALSE);
            // The effect is launched after loading is cleared and is not awaited; its exceptions
            // do not reach the catch below.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new WallpaperButtonExtraEffect(wallpaperScreenState, post).invoke(continuation));
        } catch (Exception error2) {
            loading.setValue(Boolean.FALSE);
            Log.e("WallpaperScreen", "Error in Setting Wallpaper", error2);
        }
        return Unit.INSTANCE;
    }
}
