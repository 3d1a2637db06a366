/*
 * Replays a DownloadButton call with its stored arguments as a composable callback, so Compose can
 * invoke it again with only a Composer.
 */
package app.wallpaper;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.screen.UserScreen;

import com.dalriza.sanatan.data.Post;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PostContentLambda implements Function2 {

    public final UserScreen userScreen;

    public final String primaryText;

    public final String secondaryText;

    public final String extraText;

    public final Post post;

    public final Function0 onClick;

    /**
     * Changed flags from the original call; each replay sets the low bit and passes them through
     * updateChangedFlags.
     */
    public final int changed;

    /**
     * Default-argument mask, forwarded to DownloadButton unchanged.
     */
    public final int defaults;

    public PostContentLambda(UserScreen userScreen, String primaryText, String secondaryText, String extraText, Post post, Function0 onClick, int changed, int defaults) {
        this.userScreen = userScreen;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.extraText = extraText;
        this.post = post;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).getClass();
        WallpaperScreenKt.DownloadButton(this.userScreen, this.primaryText, this.secondaryText, this.extraText, this.post, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
