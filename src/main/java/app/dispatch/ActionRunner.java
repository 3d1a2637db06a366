package app.dispatch;

import B1.q_2;

import app.actions.SupportUtils;
import app.core.PreferencesKt;

import D1.A1_2;
import androidx.compose.runtime.MutableState;

import P0.L_2;

import app.music.ui.VideoListScreen;

import app.profile.BasicInfoPage;

import app.animation.k0_2;

import kotlin.Unit;

import app.astro.rashi.RashiComponent;

import com.dalriza.sanatan.service.GodNotificationForegroundService;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import n1.a0_2;

import o1.N_2;

import r1.r0_2;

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
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.net.Uri;

import androidx.core.app.NotificationManagerCompat;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import Ra.S_2;

/**
 * One Function0 that picks its action from kind; target must be the type the matching case casts
 * it to, or invoke fails with ClassCastException. Any kind other than 0 to 19 takes the default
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
                // Returns TRUE every time; the same three calls in the same order close case 0 of
                // ListHandler and ResultMapper.
                case 0: {
                    q_2 node = (q_2) this.target;
                    node.Z = null;
                    s2.k_2.f(node).Q();
                    s2.k_2.f(node).O();
                    s2.q_2.a(node);
                    return Boolean.TRUE;
                }
                case 1: {
                    // Clears both sign bits and compares with the packed NaN pair that marks an unspecified value.
                    long packed = ((C1.r_2) this.target).a() & 0x7fffffff7fffffffL;
                    return Boolean.valueOf(packed != 9205357640488583168L);
                }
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
                case 9: {
                    S_2 descriptor = (S_2) this.target;
                    return i8.a_2.v(descriptor, (Pa.e_2[]) ((ca.j_2) descriptor.j).getValue());
                }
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
                case 13: {
                    // Stays null when setup is not supported for this camera id, so callers get
                    // null, not an exception, in that case.
                    CameraDevice.CameraDeviceSetup cameraDeviceSetup = null;
                    Z.f_2 camera = (Z.f_2) this.target;
                    CameraManager cameraManager = camera.d.a.a;
                    String cameraId = camera.c;
                    // These camera calls can throw CameraAccessException, a checked exception,
                    // which invoke passes on through rethrow.
                    if (cameraManager.isCameraDeviceSetupSupported(cameraId)) {
                        cameraDeviceSetup = camera.d.a.a.getCameraDeviceSetup(cameraId);
                    }
                    return cameraDeviceSetup;
                }
                case 14:
                    return ((k0_2) this.target).b();
                // Builds, per query parameter name, the argument names found in its value and a
                // regex for matching it. Returns an empty map when e holds false.
                case 15: {
                    d5.j_2 deepLink = (d5.j_2) this.target;
                    deepLink.getClass();
                    // LinkedHashMap keeps the parameters in the order the URI lists them.
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    if (((Boolean) deepLink.e.getValue()).booleanValue()) {
                        String str = deepLink.a;
                        Uri parse = Uri.parse(str);
                        Intrinsics.checkNotNullExpressionValue(parse, "parse(...)");
                        for (String queryParameterName : parse.getQueryParameterNames()) {
                            StringBuilder sb = new StringBuilder();
                            List<String> queryParameters = parse.getQueryParameters(queryParameterName);
                            // A name present more than once is rejected rather than keeping one of
                            // its values.
                            if (queryParameters.size() > 1) {
                                String message = L_2.f("Query parameter ", queryParameterName, " must only be present once in ", str, ". To support repeated query parameters, use an array type for your argument and the pattern provided in your URI will be used to parse each query parameter instance.");
                                throw new IllegalArgumentException(message.toString());
                            }
                            String str2 = (String) da.s_2.g0(queryParameters);
                            // A parameter with no value uses its own name as the template and sets
                            // g.
                            if (str2 == null) {
                                deepLink.g = true;
                                str2 = queryParameterName;
                            }
                            za.k_2 pattern = d5.j_2.n;
                            pattern.getClass();
                            Intrinsics.checkNotNullParameter(str2, "input");
                            Matcher matcher = pattern.w.matcher(str2);
                            Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
                            // Each match of pattern n is a placeholder whose group 1 is the
                            // argument name, stored in match order.
                            za.j_2 match = SupportUtils.findMatchAt(matcher, 0, str2);
                            d5.j_2.a_2 paramQuery = new d5.j_2.a_2();
                            int i2 = 0;
                            for (; match != null; match = match.next()) {
                                za.f_2 group = match.c.e(1);
                                Intrinsics.checkNotNull(group);
                                String str3 = group.a;
                                paramQuery.b.add(str3);
                                // Text before a placeholder is quoted so regex characters in it
                                // match literally. A placeholder at the very start adds nothing
                                // here.
                                if (match.a().w > i2) {
                                    String substring = str2.substring(i2, match.a().w);
                                    Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                                    String strQuote = Pattern.quote(substring);
                                    Intrinsics.checkNotNullExpressionValue(strQuote, "quote(...)");
                                    sb.append(strQuote);
                                }
                                // The lazy optional group lets a placeholder match any text, line
                                // breaks included, or nothing.
                                sb.append("([\\s\\S]+?)?");
                                // a() is used as an inclusive range, so literal text resumes one
                                // past x. For a 7-character value with one match over indices 2 to
                                // 4, characters 0 and 1 are quoted, the group follows, and
                                // characters 5 and 6 are quoted below.
                                i2 = match.a().x + 1;
                            }
                            if (i2 < str2.length()) {
                                String substring2 = str2.substring(i2);
                                Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
                                String strQuote2 = Pattern.quote(substring2);
                                Intrinsics.checkNotNullExpressionValue(strQuote2, "quote(...)");
                                sb.append(strQuote2);
                            }
                            // The trailing $ makes the regex run to the end of the value.
                            String string = sb.append("$").toString();
                            Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
                            paramQuery.a = d5.j_2.g(string);
                            linkedHashMap.put(queryParameterName, paramQuery);
                        }
                    }
                    return linkedHashMap;
                }
                case 16: {
                    a0_2 state = (a0_2) this.target;
                    return Float.valueOf((float) (state.L.a() - state.L.c()));
                }
                case 17: {
                    N_2 pager = (N_2) this.target;
                    int page;
                    // With k.a() false the current k() page is used as it is.
                    if (!pager.k.a()) {
                        page = pager.k();
                    } else {
                        A1_2 pending = pager.s;
                        // A pending page other than -1 takes priority over the offset test.
                        if (pending.n() != -1) {
                            page = pending.n();
                        } else if (Math.abs(pager.l()) >= Math.abs(Math.min(pager.q.H0(o1.P_2.a), pager.o() / 2.0f) / pager.o())) {
                            page = ((Boolean) pager.G.getValue()).booleanValue() ? pager.e + 1 : pager.e;
                        } else {
                            page = pager.k();
                        }
                    }
                    return pager.j(page);
                }
                case 18:
                    ((r0_2) this.target).b();
                    return Unit.INSTANCE;
                case 19:
                    ((Function0) this.target).invoke();
                    return Unit.INSTANCE;
                // Reached by every kind outside 0 to 19, not only 20.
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
     * Rethrows the given throwable unchanged, so checked exceptions from the camera calls
     * propagate without being declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
