package app.book.ui;


import app.analytics.Analytics;

import app.feed2.DatePickerComponent;

import app.home.HomeScreen;

import app.music.ui.PlayerComponent;
import app.music.ui.PlayerKt;

import app.profile.AppIcon;
import app.profile.ProfileScreen;
import app.profile.SupportScreen;

import app.post.ui.RubyStatusScreen;

import app.screen.DialogComponentType;
import app.screen.ScreenAction;
import app.screen.UserScreen;

import app.share.ShareHelper;

import app.feed.actions.AppItem;

import androidx.compose.runtime.MutableState;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.SupportTicket;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Iterator;

/**
 * No-argument action whose kind picks one of eleven side effects. Every branch returns Unit except
 * the last, which returns whether it launched the block.
 */
public final class SideEffectAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public SideEffectAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        boolean launched = false;
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0:
                ((BookReaderComponent) first).getContentIdState().setValue((String) second);
                return Unit.INSTANCE;
            case 1:
                {
                    // Deletes the file held in state, if any, before closing. The result of delete
                    // is ignored and the screen closes either way.
                    File value = (File) ((MutableState) second).getValue();
                    if (value != null) {
                        value.delete();
                    }
                    ScreenAction action = ScreenAction.CLOSE;
                    ((UserScreen) first).dispatch(action);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    AppItem subApp = (AppItem) second;
                    String route = subApp.route;
                    ((HomeScreen) first).navigate(route);
                    Analytics analytics = Analytics.Companion.getInstance();
                    // Analytics must be set up before a sub-app is clicked. A null instance makes
                    // this branch throw after navigation has already run.
                    if (analytics == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("instance");
                        throw null;
                    }
                    String name = subApp.appName;
                    analytics.logEvent("SUB_APP_CLICKED", MapsKt.mapOf(new Pair<>("appname", name)));
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    int mtype = ((Post) first).getMtype();
                    UserScreen screen = (HomeScreen) second;
                    // mtype 231 goes to the mantra screen. Every other type goes to music.
                    if (mtype == 231) {
                        screen.navigate("mantra");
                    } else {
                        screen.navigate("music");
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Ha.c_2 scope = Ca.E_2.a(Ja.b_2.y);
                    MutableState state = (MutableState) second;
                    PlayerComponent player = (PlayerComponent) first;
                    C.d_2.v(scope, null, new PlayerKt.LoadPlayer(player, state, null), 3);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    AppIcon icon = (AppIcon) ((MutableState) second).getValue();
                    Context context = (Context) first;
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(icon, "icon");
                    PackageManager packageManager = context.getPackageManager();
                    String alias = icon.getAlias();
                    String className = "com.dalriza.sanatan.".concat(alias);
                    ComponentName component = new ComponentName(context, className);
                    // enable the chosen launcher alias and disable all the others
                    if (packageManager.getComponentEnabledSetting(component) != 1) {
                        // The chosen alias is enabled before the others are disabled, so some
                        // launcher alias stays enabled at every step. Flag 1 is DONT_KILL_APP, so
                        // the app keeps running.
                        packageManager.setComponentEnabledSetting(component, 1, 1);
                        Iterator<AppIcon> iterator = AppIcon.getEntries().iterator();
                        while (iterator.hasNext()) {
                            AppIcon other = (AppIcon) iterator.next();
                            // Aliases are compared as strings, and every other alias is set to
                            // disabled (2) even if it already is.
                            if (!other.getAlias().equals(alias)) {
                                String otherClassName = "com.dalriza.sanatan.".concat(other.getAlias());
                                packageManager.setComponentEnabledSetting(new ComponentName(context, otherClassName), 2, 1);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    String route = C1.W_2.j("support/chat/", ((SupportTicket) second).get_id());
                    UserScreen.navigateTo((SupportScreen) first, route);
                    return Unit.INSTANCE;
                }
            case 7:
                ((ProfileScreen) first).showDialog((DialogComponentType) second);
                return Unit.INSTANCE;
            case 8:
                ShareHelper.INSTANCE.sharePost(((RubyStatusScreen) first).env.activity, (Post) second);
                return Unit.INSTANCE;
            case 9:
                {
                    ((qa.l_2) first).c((DatePickerComponent) second);
                    return Unit.INSTANCE;
                }
            default:
                {
                    o1.N_2 state = (o1.N_2) first;
                    // The block is started only when state.d() is true. The returned Boolean tells
                    // the caller whether it ran.
                    if (state.d()) {
                        o1.u_2 block = new o1.u_2(state, null);
                        C.d_2.v((Ca.D_2) second, null, block, 3);
                        launched = true;
                    }
                    return launched;
                }
        }
    }
}
