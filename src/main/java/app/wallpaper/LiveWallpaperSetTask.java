/*
 * Applies a post as the live wallpaper, and only when its mtype equals 4102; any other post
 * returns Unit with no effect. It stores the post id under SANATAN_LIVEWALLPAPER_ID in shared
 * preferences and then starts the live wallpaper from the context. It then launches a follow-up
 * effect on an IO coroutine, logs a WALLPAPER_SET analytics event with the post id and text, and
 * sets the search query. The loading state is touched only when an exception is caught; the
 * success path leaves it as it is.
 */
package app.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.compose.runtime.MutableState;

import app.analytics.Analytics;
import app.live.LiveWallpaperKt;
import app.screen.CoreScreen;
import app.screen.UserScreen;
import app.core.PreferencesKt;

import com.dalriza.sanatan.data.Post;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;

public final class LiveWallpaperSetTask implements Function0<Unit> {
    public final MutableState loadingState;
    public final UserScreen screen;
    public final String text;
    public final Context context;
    public final Post post;
    public final String query;

    public LiveWallpaperSetTask(Post post, Context context, String str, UserScreen screen, String str2, MutableState loadingState) {
        this.post = post;
        this.context = context;
        this.text = str;
        this.screen = screen;
        this.query = str2;
        this.loadingState = loadingState;
    }

    @Override
    public final Unit invoke() {
        Post post = this.post;
        Context context = this.context;
        String str = this.text;
        UserScreen screen = this.screen;
        String str2 = this.query;
        MutableState loading = this.loadingState;
        try {
            if (post.getMtype() == 4102) {
                SharedPreferences preferences = PreferencesKt.getSharedPreferences();
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so the id can be read in this process by the time
                    // startLiveWallpaper runs.
                    editor.putString("SANATAN_LIVEWALLPAPER_ID", post.get_id());
                    editor.apply();
                    LiveWallpaperKt.startLiveWallpaper(context);
                    // The coroutine runs in a new IO scope that is not tied to any lifecycle, and
                    // nothing waits for it; exceptions thrown inside it do not reach the catch
                    // below.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LiveWallpaperExtraEffect(screen, post).invoke(continuation));
                    Analytics analytics = Analytics.Companion.getInstance();
                    if (analytics != null) {
                        String str3 = post.get_id();
                        analytics.logEvent("WALLPAPER_SET", MapsKt.mapOf(new Pair("post_id", str3), new Pair("text", str)));
                        screen.getClass();
                        CoreScreen.setSearchQuery(str2);
                    } else {
                        // Reached when the analytics singleton is null. The
                        // UninitializedPropertyAccessException thrown here is a RuntimeException,
                        // so the catch below handles it. By then the live wallpaper has already
                        // started, but the search query is never set.
                        Intrinsics.throwUninitializedPropertyAccessException("instance");
                        throw null;
                    }
                } else {
                    // Reached when preferences are null; it is caught below before anything has
                    // been written or started.
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
            }
        } catch (Exception error) {
            loading.setValue(Boolean.FALSE);
            Log.e("WallpaperScreen", "Error in Setting Wallpaper", error);
        }
        return Unit.INSTANCE;
    }
}
