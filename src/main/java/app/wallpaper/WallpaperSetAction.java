/*
 * Click handler for a static wallpaper. It builds a WallpaperSetTask from its fields, passes it to
 * the page state's requestEliteContent with the key wallpaper, the post id and false, and then
 * logs WALLPAPER_SET with the post id and text.
 */
package app.wallpaper;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.analytics.Analytics;

import com.dalriza.sanatan.data.Post;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Starts setting a static wallpaper. The actual work is deferred to WallpaperSetTask, passed as
 * the callback to requestEliteContent.
 */
public final class WallpaperSetAction implements Function0<Unit> {
    public final MutableState loadingState;
    public final Context context;
    public final Post post;
    /**
     * WallpaperSetTask maps true to wallpaper target 2 and false to target 1.
     */
    public final boolean lockScreen;
    public final String query;
    /**
     * Set to false by WallpaperSetTask only after the bitmap has been applied.
     */
    public final MutableState shownState;
    public final String text;
    public final WallpaperPageState screenState;

    /**
     * The parameter order differs from WallpaperSetTask's constructor; invoke passes the fields on
     * in that task's order.
     */
    public WallpaperSetAction(WallpaperPageState wallpaperScreenState, Post post, String str, Context context, boolean z, String str2, MutableState loadingState, MutableState shownState) {
        this.screenState = wallpaperScreenState;
        this.post = post;
        this.text = str;
        this.context = context;
        this.lockScreen = z;
        this.query = str2;
        this.loadingState = loadingState;
        this.shownState = shownState;
    }

    @Override
    public final Unit invoke() {
        Post post = this.post;
        String str = post.get_id();
        MutableState loading = this.loadingState;
        MutableState shown = this.shownState;
        WallpaperSetTask wallpaperSetTask = new WallpaperSetTask(this.context, post, this.lockScreen, this.screenState, this.query, loading, shown);
        // The analytics event below is logged as soon as requestEliteContent returns, whether or not
        // the wallpaper has been set by then.
        this.screenState.requestEliteContent("wallpaper", str, false, wallpaperSetTask);
        Analytics analytics = Analytics.Companion.getInstance();
        if (analytics != null) {
            String str2 = post.get_id();
            analytics.logEvent("WALLPAPER_SET", MapsKt.mapOf(new Pair("post_id", str2), new Pair("text", this.text)));
            return Unit.INSTANCE;
        }
        // Reached when the analytics singleton is null. Nothing here catches the exception, so it
        // reaches the caller after requestEliteContent has already been called.
        Intrinsics.throwUninitializedPropertyAccessException("instance");
        throw null;
    }
}
