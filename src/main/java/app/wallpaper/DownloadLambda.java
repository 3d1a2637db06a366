/*
 * Serves three callbacks selected by kind. Two re-enter composables with a Composer, and the third
 * reacts to a pair of Float values by launching a progress coroutine. Owner, subject and extra
 * hold different types for each kind, as fixed by the casts in invoke.
 */
package app.wallpaper;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.animation.AnimationItem;
import app.coroutine.CoroutineHost;
import app.download.DownloadProgressEffect;
import app.mandir.MandirDetailScreen;
import app.progress.ProgressSink;
import app.screen.UserContext;
import app.screen.UserScreen;

import com.dalriza.sanatan.data.Post;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DownloadLambda implements Function2 {

    public final int kind;

    public final Object owner;

    public final Object subject;

    public final Object extra;

    /**
     * This constructor only accepts a String extra, which suits kinds 0 and 1; kind 2 casts extra
     * to ProgressSink and is built through the other constructor.
     */
    public DownloadLambda(Object owner, Object subject, String extra, int marker, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.subject = subject;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        Object subject = this.subject;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                Composer composer = (Composer) first;
                Integer num = (Integer) second;
                num.getClass();
                // The extra string is passed to the share button as its third argument, alongside
                // the screen and the post.
                WallpaperScreen.ShareButton((UserScreen) owner, (Post) subject, (String) this.extra, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) first;
                Integer num2 = (Integer) second;
                num2.getClass();
                ((MandirDetailScreen.Companion) owner).Show((UserContext) subject, (String) this.extra, composer2, RecomposeScopeImplKt.updateChangedFlags(385));
                return Unit.INSTANCE;
            default:
                // The first Float is the progress value passed to the effect; the second is only
                // unboxed to reject null.
                float floatValue = ((Float) first).floatValue();
                ((Float) second).getClass();
                DownloadProgressEffect effect = new DownloadProgressEffect(floatValue, (AnimationItem) subject, (ProgressSink) this.extra, null);
                // Each invocation launches a new coroutine in the owner scope, so every progress
                // update starts its own effect.
                CoroutineHost.launch((CoroutineScope) owner, null, effect, 3);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes kind 2 with the scope as owner, the animation item as subject and the sink as extra.
     */
    public DownloadLambda(CoroutineScope coroutineScope, AnimationItem animationItem, ProgressSink progressSink) {
        this.kind = 2;
        this.owner = coroutineScope;
        this.subject = animationItem;
        this.extra = progressSink;
    }
}
