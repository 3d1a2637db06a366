/*
 * Wraps three composable renderings behind one two-argument callback, picked by kind. Each takes
 * the Composer as the first argument and an Integer as the second, which is only checked for null.
 * Each case forwards the captured owner, item and extra to a different composable, together with a
 * fixed changed-flags value.
 */
package app.wallpaper;

import android.app.NotificationChannel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.profile.NotificationScreen;
import app.profile.NotificationSettingsKt;
import app.profile.ProfileScreen;
import app.profile.ProfileScreenKt;
import app.screen.DialogComponentType;
import app.screen.UserContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChannelLambda implements Function2 {

    public final int kind;

    public final Object owner;

    public final Object extra;

    public final Object item;

    /**
     * Sets kind 2 for the profile icon row; the label goes into extra and the dialog type into
     * item, which matches the casts in the default case.
     */
    public ChannelLambda(ProfileScreen profileScreen, String label, DialogComponentType dialogComponentType, int marker) {
        this.kind = 2;
        this.owner = profileScreen;
        this.extra = label;
        this.item = dialogComponentType;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        Object item = this.item;
        Object extra = this.extra;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                Composer composer = (Composer) first;
                Integer num = (Integer) second;
                // Dereferencing the Integer throws a NullPointerException on a null argument
                // before anything is drawn.
                num.getClass();
                ((GodProfileScreen.Companion) owner).Content((UserContext) item, (String) extra, composer, RecomposeScopeImplKt.updateChangedFlags(385));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) first;
                Integer num2 = (Integer) second;
                num2.getClass();
                NotificationSettingsKt.ChannelSetting((NotificationScreen) owner, (NotificationChannel) item, (Function0) extra, composer2, RecomposeScopeImplKt.updateChangedFlags(385));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) first;
                Integer num3 = (Integer) second;
                num3.getClass();
                ProfileScreenKt.iconRow((ProfileScreen) owner, (String) extra, (DialogComponentType) item, composer3, RecomposeScopeImplKt.updateChangedFlags(3073));
                return Unit.INSTANCE;
        }
    }

    /**
     * This constructor takes item before extra, the reverse of the profile constructor's order, so
     * callers must place each object where its kind's cast expects it. Any kind other than 0 or 1
     * falls to the icon row.
     */
    public ChannelLambda(Object owner, Object item, Object extra, int marker, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.extra = extra;
    }
}
