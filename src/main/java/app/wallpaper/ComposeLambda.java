/*
 * Packs eleven two-argument callbacks into one class, chosen by kind, and every one reads the
 * single captured object. Kinds 0 to 8, except 3, each re-enter one composable with the captured
 * state and a Composer. Kind 3 launches an IO coroutine, kind 9 reads a remote action's title
 * inside a replace group, and any other kind finds delimiters in a character sequence. Return
 * types differ by kind: Unit for most, a String for kind 9, and a nullable Pair for the finder.
 * Callers must read the result according to the kind they built.
 */
package app.wallpaper;

import android.app.RemoteAction;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.camera.CameraController;
import app.camera.CameraOverlayKt;
import app.coroutine.CoroutineHost;
import app.feed.FeedScreenKt2;
import app.feed.ReelsScreen;
import app.mandir.MandirDetailScreen;
import app.mandir.MandirItem;
import app.mandir.MandirListScreen;
import app.mandir.MandirListScreenKt;
import app.mandir.MandirScreenKt;
import app.mandir.MandirScreenKt.DelayedValueSetter;
import app.mantra.MantraScreenComponent;
import app.mantra.MantraScreenKt;
import app.payment.SubscriptionScreenKt;
import app.profile.ProfileSettingsKt;
import app.profile.SettingData;
import app.screen.UserScreen;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class ComposeLambda implements Function2 {

    public final int kind;

    public final Object captured;

    public ComposeLambda(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Object range;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) first;
                Integer num = (Integer) second;
                // As in the other composable kinds, the Integer is dereferenced only to reject
                // null.
                num.getClass();
                WallpaperScreen.Wallpaper((WallpaperScreenState) this.captured, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) first;
                Integer num2 = (Integer) second;
                num2.getClass();
                FeedScreenKt2.reelsScreen((ReelsScreen) this.captured, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) first;
                Integer num3 = (Integer) second;
                num3.getClass();
                MandirListScreenKt.MandirListContent((MandirListScreen) this.captured, composer3, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                MandirItem mandirItem = (MandirItem) first;
                // Here the arguments are a MandirItem and a Long rather than a Composer pair; the
                // Long is unboxed, so a null second argument throws before the launch.
                long longValue = ((Long) second).longValue();
                Intrinsics.checkNotNullParameter(mandirItem, "it");
                // Each call creates a fresh scope over Dispatchers.IO for this launch, and the
                // setter receives the captured MutableState together with the delay value and
                // item.
                CoroutineHost.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, new DelayedValueSetter(longValue, mandirItem, (MutableState) this.captured, null), 3);
                return Unit.INSTANCE;
            case 4:
                Composer composer4 = (Composer) first;
                Integer num4 = (Integer) second;
                num4.getClass();
                MandirScreenKt.LifecycleEffect((MandirDetailScreen) this.captured, composer4, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 5:
                Composer composer5 = (Composer) first;
                Integer num5 = (Integer) second;
                num5.getClass();
                MantraScreenKt.MantraAlbum((MantraScreenComponent) this.captured, composer5, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 6:
                Composer composer6 = (Composer) first;
                Integer num6 = (Integer) second;
                num6.getClass();
                ProfileSettingsKt.settingItem((SettingData) this.captured, composer6, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 7:
                Composer composer7 = (Composer) first;
                Integer num7 = (Integer) second;
                num7.getClass();
                CameraOverlayKt.ContentLayout((CameraController) this.captured, composer7, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 8:
                Composer composer8 = (Composer) first;
                Integer num8 = (Integer) second;
                num8.getClass();
                SubscriptionScreenKt.mainVipView((UserScreen) this.captured, composer8, RecomposeScopeImplKt.updateChangedFlags(9));
                return Unit.INSTANCE;
            case 9:
                RemoteAction remoteAction = (RemoteAction) this.captured;
                Composer composer9 = (Composer) first;
                Integer num9 = (Integer) second;
                num9.getClass();
                // The title is read between a start and an end replace group, and the group is
                // ended before returning, which keeps the composer's group structure balanced.
                composer9.startReplaceGroup(-1376593684);
                String title = remoteAction.getTitle().toString();
                composer9.endReplaceGroup();
                // Unlike the other composable kinds, this one returns the title text instead of
                // Unit.
                return title;
            default:
                // Finds the next delimiter at or after the start index.
                CharSequence charSequence = (CharSequence) first;
                int intValue = ((Integer) second).intValue();
                Intrinsics.checkNotNullParameter(charSequence, "$this$DelimitedRangesSequence");
                // The search is case-sensitive and begins at the given index. Example: with
                // delimiters {',', ';'} over "a,b;c", starting at index 2 finds ';' at index 3.
                int indexOfAny = StringsKt.indexOfAny(charSequence, (char[]) this.captured, intValue, false);
                if (indexOfAny < 0) {
                    range = null;
                } else {
                    // The pair holds the index and a length of 1, since each match is a single
                    // character. With the example above the result is (3, 1). Starting at index 4,
                    // no delimiter remains, so null is returned.
                    range = new Pair(Integer.valueOf(indexOfAny), 1);
                }
                return range;
        }
    }

    /**
     * Sets the same two fields as the other constructor; only kind and captured are kept.
     */
    public ComposeLambda(int marker, int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }
}
