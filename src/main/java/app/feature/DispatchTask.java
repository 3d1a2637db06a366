/*
 * Runs one of several UI actions, chosen by kind, over three untyped slots that each branch casts
 * to its own types. Kind 1 applies a post as the wallpaper. Posts with mtype 4102 store their id
 * in preferences and start the live wallpaper. Other posts have their bitmap loaded and set. Both
 * paths then launch a follow-up effect on the IO dispatcher. Kind 2 stores a list and opens the
 * player, kind 3 publishes a post/frame pair and switches to sharing, and other kinds set the
 * search query from the pending-payment message and mark retry.
 */
package app.feature;

import app.core.PreferencesKt;
import app.audio.DownloadEntry;
import app.live.LiveWallpaperKt;
import app.screen.CoreScreen;
import app.screen.UserScreen;
import app.share.ShareButtonsKtKt;
import app.status.FrameParameter;
import app.status.StatusProfileEditScreen;
import app.wallpaper.WallpaperButtonExtraEffect;
import app.wallpaper.WallpaperButtonExtraEffectAlt;
import app.wallpaper.WallpaperPageState;


import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;

import kotlin.Pair;

import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.PostWithScore;
import com.dalriza.sanatan.data.SimpleDfile;
import com.dalriza.sanatan.data.VIPPlusExtra;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;


/**
 * Implements Function0 so it can be passed wherever a no-argument Kotlin lambda is expected; each
 * instance runs only the branch fixed by kind at construction.
 */
public final class DispatchTask implements Function0 {
    public final int kind;
    /**
     * The slots are untyped, so a wrong type for the chosen kind fails with ClassCastException
     * when invoke runs, not at construction; in kind 1 these casts sit outside the try and are not
     * swallowed.
     */
    public final Object payload;
    public final Object context;
    public final Object extra;

    /**
     * Argument order differs from field order: kind comes last here.
     */
    public DispatchTask(Object payload, Object context, Object extra, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.context = context;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        Object extraValue = this.extra;
        Object payloadValue = this.payload;
        Object contextValue = this.context;
        // Every kind returns Unit.INSTANCE.
        switch (kind) {
            case 0: // removed: compose-runtime SlotWriter code nothing in the app reaches (a pre-API-24 branch)
                return Unit.INSTANCE;
            case 1:
                Post post = (Post) payloadValue;
                Context context = (Context) contextValue;
                WallpaperPageState wallpaperPageState = (WallpaperPageState) extraValue;
                // Any exception is logged and swallowed, so a failed wallpaper set still returns
                // Unit normally.
                try {
                    int mtype = post.getMtype();
                    // Mtype 4102 takes the live-wallpaper path; every other value, including 0,
                    // loads and sets a bitmap instead.
                    if (mtype == 4102) {
                        SharedPreferences sharedPreferences = PreferencesKt.getSharedPreferences();
                        if (sharedPreferences == null) {
                            // This exception is caught by the catch below, so missing preferences
                            // are only logged and no live wallpaper starts.
                            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                            throw null;
                        }
                        sharedPreferences.edit().putString("SANATAN_LIVEWALLPAPER_ID", post.get_id()).apply();
                        LiveWallpaperKt.startLiveWallpaper(context);
                        // The effect runs on the IO dispatcher in a new scope, so invoke returns
                        // without waiting, and exceptions thrown inside the coroutine are not
                        // caught by this try.
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new WallpaperButtonExtraEffect(wallpaperPageState, post).invoke(continuation));
                    } else {
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
                        SimpleDfile dfile = post.getDfile();
                        // A post without a dfile throws here and is caught below, so nothing is
                        // set.
                        Intrinsics.checkNotNull(dfile);
                        DownloadEntry downloadInstance = new DownloadEntry(post, dfile);
                        // The bitmap loads on the calling thread; a failure here or in setBitmap
                        // skips the search-query update and the follow-up effect.
                        Bitmap loadBitmap = downloadInstance.loadBitmap(context);
                        wallpaperManager.setBitmap(loadBitmap);
                        CoreScreen.setSearchQuery(wallpaperPageState.getExtra().getWallpaper_msg());
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new WallpaperButtonExtraEffectAlt(wallpaperPageState, post).invoke(continuation));
                    }
                } catch (Exception e) {
                    Log.e("WallpaperScreen", "Error in Setting Wallpaper", e);
                }
                return Unit.INSTANCE;
            case 2:
                UserScreen userScreen = (UserScreen) payloadValue;
                Post selectedPost = (Post) extraValue;
                // The list is stored on the view model before navigating; for a post id of abc the
                // route is mantra/player/ALL/abc.
                userScreen.getUserContext().getViewModel().setCountries((ArrayList) contextValue);
                userScreen.navigate("mantra/player/ALL/" + selectedPost.get_id());
                return Unit.INSTANCE;
            case 3:
                FrameParameter frameParameter = (FrameParameter) payloadValue;
                // A null frame does nothing and leaves the navigation state unchanged.
                if (frameParameter != null) {
                    StatusProfileEditScreen statusProfileEditScreen = (StatusProfileEditScreen) contextValue;
                    // The selected pair is published before the navigation state switches to the
                    // share interface.
                    statusProfileEditScreen.getUserContext().getViewModel().selectedPost.setValue(new Pair<>(((PostWithScore) extraValue).getPost(), frameParameter));
                    statusProfileEditScreen.setNavigationState(ShareButtonsKtKt.getShareInterface());
                }
                return Unit.INSTANCE;
            // Any kind other than 0 to 3, including negative values, lands here.
            default:
                VIPPlusExtra vipPlusExtra = (VIPPlusExtra) contextValue;
                UserScreen paymentScreen = (UserScreen) payloadValue;
                MutableState retryState = (MutableState) extraValue;
                String payment_pending = vipPlusExtra.getPayment_pending();
                // A missing pending-payment message becomes an empty string, so the search query
                // is never set to null.
                if (payment_pending == null) {
                    payment_pending = "";
                }
                // getClass() throws NullPointerException for a null screen, stopping before the
                // query or retry state changes.
                paymentScreen.getClass();
                CoreScreen.setSearchQuery(payment_pending);
                Log.e("JANEDOE", "com.sanatan.lite");
                retryState.setValue("RETRY");
                return Unit.INSTANCE;
        }
    }
}
