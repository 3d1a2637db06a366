/*
 * Dispatches one of eight rendering functions, chosen by type, on a single stored target. Each
 * call gets the D1.o_2 argument and D1.u_2.e(1). The target must match the cast of its branch, and
 * every branch returns Unit.
 */
package app.wallpaper;

import app.mantra.LikedMantraKt;
import app.mantra.LikedMantraScreen;
import app.mantra.PostScreens;
import app.mantra.RingtoneScreen;
import app.profile.AppIconScreen;
import app.profile.AppIconSectionKt;
import app.profile.FeedBackScreen;
import app.profile.FeedBackScreenKt;
import app.profile.ProfileEditScreen;
import app.profile.ProfileEditScreenKt;
import app.profile.ProfileScreen;
import app.profile.ProfileScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SimpleActionCallback implements Function2 {
    public final int type;
    public final Object target;

    /**
     * The flags argument is not stored, so only type and target affect invoke.
     */
    public SimpleActionCallback(int flags, int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is unboxed only to enforce its type, and its value is never used.
        D1.o_2 composer = (D1.o_2) obj;
        ((Integer) obj2).intValue();
        // Types 0 through 6 each have their own branch. Every other value renders the profile VIP
        // section, so any unknown type needs a ProfileScreen target.
        switch (this.type) {
            case 0:
                WallpaperScreenKt.Wallpaper((WallpaperPageScreen) this.target, composer, D1.u_2.e(1));
                return Unit.INSTANCE;
            case 1:
                WallpaperSectionsKt.renderSectionTitle((String) this.target, composer, D1.u_2.e(1));
                return Unit.INSTANCE;
            case 2:
                LikedMantraKt.LikedMantraScreen((LikedMantraScreen) this.target, composer, D1.u_2.e(1));
                return Unit.INSTANCE;
            case 3:
                PostScreens.GodHeader((RingtoneScreen) this.target, composer, D1.u_2.e(1));
                return Unit.INSTANCE;
            case 4:
                AppIconSectionKt.AppIconSection((AppIconScreen) this.target, composer, D1.u_2.e(1));
                return Unit.INSTANCE;
            case 5:
                FeedBackScreenKt.renderLanguageSelector((FeedBackScreen) this.target, composer, D1.u_2.e(1));
                return Unit.INSTANCE;
            case 6:
                ProfileEditScreenKt.ProfileEdit((ProfileEditScreen) this.target, composer, D1.u_2.e(1));
                return Unit.INSTANCE;
            default:
                ProfileScreenKt.vipSection((ProfileScreen) this.target, composer, D1.u_2.e(1));
                return Unit.INSTANCE;
        }
    }
}
