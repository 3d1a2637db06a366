package app.dispatch;

import app.core.PreferencesKt;

import androidx.compose.runtime.MutableState;

import app.music.ui.VideoListScreen;

import app.profile.BasicInfoPage;

import kotlin.Unit;

import app.astro.rashi.RashiComponent;

import com.dalriza.sanatan.service.GodNotificationForegroundService;

import java.util.concurrent.atomic.AtomicBoolean;

import app.screen.BottomSheetComponentType;
import app.screen.DialogComponentType;
import app.screen.OverlayComponentType;
import app.screen.UserScreen;

import app.wallpaper.GodProfileScreen;
import app.post.ui.RubyStatusScreen;
import app.status.ProfileEditScreen;
import app.payment.RubyBuyComponents;
import app.payment.VipPlanState;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.app.NotificationManagerCompat;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

/**
 * One Function0 that picks its action from kind; target must be the type the matching case casts
 * it to, or invoke fails with ClassCastException. Any kind without a case below takes the default
 * case.
 */
public final class ActionRunner implements Function0 {

    public final int kind;
    public final Object target;

    public ActionRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Every Throwable, checked ones included, leaves through rethrow unchanged, so callers see
        // the original exception type.
        try {
            switch (kind) {
                // cases 0 and 1: library code (obfuscated B1/s2/C1 types) nothing in the app reaches.
                case 2: {
                    RashiComponent rashiComponent = (RashiComponent) this.target;
                    // Works as a toggle: goBack() runs only when nothing is selected, and with a
                    // selection, clearing it is the whole action.
                    if (rashiComponent.getSelectedRashi().getValue() == null) {
                        rashiComponent.goBack();
                    } else {
                        rashiComponent.getSelectedRashi().setValue(null);
                    }
                    return Unit.INSTANCE;
                }
                case 3: {
                    DialogComponentType unfollowDialogKey = GodProfileScreen.Companion.getUnfollowDialogKey();
                    ((GodProfileScreen) this.target).showDialog(unfollowDialogKey);
                    return Unit.INSTANCE;
                }
                case 4: {
                    ((UserScreen) this.target).navigate("videosongs");
                    return Unit.INSTANCE;
                }
                case 5:
                    return this.target;
                case 6:
                    ((VideoListScreen) this.target).goBack();
                    return Unit.INSTANCE;
                case 7: {
                    BottomSheetComponentType setNameEvent = BasicInfoPage.setNameEvent;
                    ((BasicInfoPage) this.target).setNavigationState(setNameEvent);
                    return Unit.INSTANCE;
                }
                case 8: {
                    AtomicBoolean starting = GodNotificationForegroundService.starting;
                    // fifo is the state before the toggle; the stored flag and the start or stop
                    // branch both follow its negation.
                    boolean fifo = GodNotificationForegroundService.Launcher.INSTANCE.isEnabled();
                    boolean enable = !fifo;
                    Context context = (Context) this.target;
                    Intrinsics.checkNotNullParameter(context, "context");
                    SharedPreferences preferences = PreferencesKt.getSharedPreferences();
                    // A null preferences field ends the toggle before anything is written or any
                    // service is started or stopped.
                    if (preferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                    }
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putBoolean("GOD_NOTIFICATION_SERVICE", enable);
                    // The flag is written before the service is started or stopped, so it already
                    // holds the new state if that step throws.
                    edit.apply();
                    if (!fifo) {
                        GodNotificationForegroundService.Launcher.INSTANCE.start(context);
                    } else {
                        // The stop path uses the application context for both the intent and the
                        // notification handle.
                        Context applicationContext = context.getApplicationContext();
                        applicationContext.stopService(new Intent(applicationContext, (Class<?>) GodNotificationForegroundService.class));
                        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(applicationContext);
                        // The null tag and id 193 must both match the posted notification for
                        // cancel to remove it.
                        notificationManager.cancel(null, 193);
                    }
                    return Unit.INSTANCE;
                }
                // case 9: library code (obfuscated Ra/Pa/i8 types) nothing in the app reaches.
                case 10: {
                    BottomSheetComponentType setPhotoAction = ProfileEditScreen.Companion.getSetPhotoAction();
                    ((ProfileEditScreen) this.target).setNavigationState(setPhotoAction);
                    return Unit.INSTANCE;
                }
                case 11: {
                    OverlayComponentType overlayTag = RubyBuyComponents.overlayTag;
                    ((RubyStatusScreen) this.target).addOverlay(overlayTag);
                    return Unit.INSTANCE;
                }
                case 12: {
                    BottomSheetComponentType none = BottomSheetComponentType.Companion.getNONE();
                    ((VipPlanState) this.target).setNavigationState(none);
                    return Unit.INSTANCE;
                }
                // cases 13-18 (CameraX camera2 setup, NavDeepLink's private query-args map, pager internals):
                // library code nothing in the app reaches.
                case 19:
                    ((Function0) this.target).invoke();
                    return Unit.INSTANCE;
                // Reached by every kind without a case above, not only 20.
                default: {
                    BottomSheetComponentType none = BottomSheetComponentType.Companion.getNONE();
                    ((MutableState) this.target).setValue(none);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Rethrows the given throwable unchanged, so checked exceptions propagate without being
     * declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
