/*
 * Runs one side effect per kind using two stored values. Kind 0 sets a BookReaderComponent's
 * content id state. Kind 2 navigates from the home screen to a sub-app route and logs an analytics
 * event. Kind 3 opens mantra or music depending on a post's mtype. Kind 5 switches the launcher
 * icon alias through PackageManager. Kind 7 shows a dialog on the profile screen. Kinds 1, 4, 6,
 * 8, 9 and any other value return at once.
 */
package app.book.ui;


import app.analytics.Analytics;

import app.home.HomeScreen;

import app.profile.AppIcon;
import app.profile.ProfileScreen;

import app.screen.DialogComponentType;
import app.screen.UserScreen;

import app.feed.actions.AppItem;

import androidx.compose.runtime.MutableState;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.dalriza.sanatan.data.Post;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

/**
 * No-argument action whose kind picks one of its side effects. Every branch returns Unit.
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
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0:
                ((BookReaderComponent) first).getContentIdState().setValue((String) second);
                return Unit.INSTANCE;
            case 1: // removed: code nothing in the app reaches (its ScreenAction exists nowhere)
                return Unit.INSTANCE;
            case 2:
                {
                    AppItem subApp = (AppItem) second;
                    String route = subApp.route;
                    ((HomeScreen) first).navigate(route);
                    Analytics analytics = Analytics.Companion.getInstance();
                    if (analytics == null) {
                        // With no Analytics instance this throws the uninitialized-property
                        // exception naming instance, and the event is not logged.
                        Intrinsics.throwUninitializedPropertyAccessException("instance");
                        throw null;
                    }
                    String name = subApp.appName;
                    // The event carries a single entry, appname, holding the item's appName.
                    analytics.logEvent("SUB_APP_CLICKED", MapsKt.mapOf(new Pair<>("appname", name)));
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    int mtype = ((Post) first).getMtype();
                    UserScreen screen = (HomeScreen) second;
                    // mtype 231 routes to mantra; every other value, 0 included, routes to music.
                    if (mtype == 231) {
                        screen.navigate("mantra");
                    } else {
                        screen.navigate("music");
                    }
                    return Unit.INSTANCE;
                }
            case 4: // removed: code nothing in the app reaches (PlayerComponent/LoadPlayer exist nowhere)
                return Unit.INSTANCE;
            case 5:
                {
                    AppIcon icon = (AppIcon) ((MutableState) second).getValue();
                    Context context = (Context) first;
                    // Both checks throw if context or the selected icon is null, before any
                    // component setting changes.
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(icon, "icon");
                    PackageManager packageManager = context.getPackageManager();
                    String alias = icon.getAlias();
                    // The component class is the fixed package prefix followed by the alias, for
                    // example the prefix plus Classic for an alias Classic.
                    String className = "com.dalriza.sanatan.".concat(alias);
                    ComponentName component = new ComponentName(context, className);
                    // enable the chosen launcher alias and disable all the others
                    if (packageManager.getComponentEnabledSetting(component) != 1) {
                        // In PackageManager, state 1 is COMPONENT_ENABLED_STATE_ENABLED, 2 is
                        // DISABLED and flag 1 is DONT_KILL_APP. A component still in its default
                        // state reports 0, so it is enabled explicitly here, while an alias
                        // already reporting 1 skips the whole block and leaves the others
                        // untouched.
                        packageManager.setComponentEnabledSetting(component, 1, 1);
                        Iterator<AppIcon> iterator = AppIcon.getEntries().iterator();
                        while (iterator.hasNext()) {
                            AppIcon other = (AppIcon) iterator.next();
                            // Aliases are compared with equals, so only the chosen one is skipped
                            // and every other entry is set to the disabled state.
                            if (!other.getAlias().equals(alias)) {
                                String otherClassName = "com.dalriza.sanatan.".concat(other.getAlias());
                                packageManager.setComponentEnabledSetting(new ComponentName(context, otherClassName), 2, 1);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 6: // removed: code nothing in the app reaches (FeedBackScreenKt opens support/chat itself)
                return Unit.INSTANCE;
            case 7:
                ((ProfileScreen) first).showDialog((DialogComponentType) second);
                return Unit.INSTANCE;
            case 8: // removed: code nothing in the app reaches (ShareHelper exists nowhere)
            case 9: // removed: code nothing in the app reaches (DatePickerComponent exists nowhere)
            default: // removed: library (pager) code nothing in the app reaches
                return Unit.INSTANCE;
        }
    }
}
