/*
 * Dispatches ten composable renderings through one two-argument callback. Kind selects the target,
 * owner and argument are cast to that target's parameter types, and the Composer arrives as the
 * first argument. Every case returns Unit, so kinds differ only in which composable runs and which
 * changed-flags value it receives. Kinds 0 to 8 each have their own case, and any other value
 * falls through to the sheet renderer.
 */
package app.wallpaper;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.functions.SheetStore;
import app.mantra.MantraPlayer;
import app.mantra.MantraPlayerKt;
import app.mantra.RingtoneScreen;
import app.music.ui.SupportChatModelsKt;
import app.music.ui.SupportMessageWindow;
import app.payment.VipPlanState;
import app.profile.ProfileScreen;
import app.profile.ProfileScreenKt;
import app.screen.ScreenKt;
import app.screen.UserContext;
import app.status.StatusScreenKt;
import app.workers.tasks.ComposableBlock;

import com.dalriza.sanatan.data.DbPostScore;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.WallpaperSection;

import java.util.LinkedHashMap;
import java.util.Map;

import theme.ThemeHost;
import util.timing.ColorResolver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DispatchLambda implements Function2 {

    public final int kind;

    public final Object owner;

    public final Object argument;

    /**
     * Only kind, owner and argument are kept. Kind must match the owner and argument types,
     * because the casts in invoke are only checked when the callback runs, and a wrong pairing
     * throws a ClassCastException at render time.
     */
    public DispatchLambda(int marker, int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        Object argument = this.argument;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                Composer composer = (Composer) first;
                Integer num = (Integer) second;
                // The Integer is dereferenced only to reject null before the composable is called.
                num.getClass();
                GodProfileKt.showMantras((GodProfileScreen) owner, (String) argument, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) first;
                Integer num2 = (Integer) second;
                num2.getClass();
                // The owner is the wallpaper main screen and the argument is the section passed to
                // the today-section renderer.
                WallpaperSectionsKt.renderTodaySection((WallpaperMainScreen) owner, (WallpaperSection) argument, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) first;
                Integer num3 = (Integer) second;
                num3.getClass();
                MantraPlayerKt.MantraContent((MantraPlayer) owner, (Post) argument, composer3, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) first;
                Integer num4 = (Integer) second;
                num4.getClass();
                ((RingtoneScreen.RingtoneScreenHost) owner).render((UserContext) argument, composer4, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) first;
                Integer num5 = (Integer) second;
                num5.getClass();
                SupportChatModelsKt.MessageRow((SupportMessageWindow) owner, (ComposableBlock) argument, composer5, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) first;
                Integer num6 = (Integer) second;
                num6.getClass();
                // The argument is a single Map.Entry, cast without any check on its key and value
                // types.
                ProfileScreenKt.settingsSection((ProfileScreen) owner, (Map.Entry) argument, composer6, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) first;
                Integer num7 = (Integer) second;
                num7.getClass();
                // Here the owner is a post score record rather than a screen, and the argument is
                // a Function0 that is handed on unchanged.
                StatusScreenKt.ShareCount((DbPostScore) owner, (Function0) argument, composer7, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) first;
                Integer num8 = (Integer) second;
                num8.getClass();
                ((VipPlanState.Screen) owner).renderScreen((UserContext) argument, composer8, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) first;
                Integer num9 = (Integer) second;
                num9.getClass();
                // ColorResolver receives the theme host together with a composable block, so this
                // kind renders content through the theme owner.
                ColorResolver.resolve((ThemeHost) owner, (ComposableBlock) argument, composer9, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Composer composer10 = (Composer) first;
                Integer num10 = (Integer) second;
                num10.getClass();
                // The argument must be a LinkedHashMap specifically; any other Map implementation
                // fails this cast.
                ScreenKt.renderSheet((SheetStore) owner, (LinkedHashMap) argument, composer10, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
