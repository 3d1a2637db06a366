/*
 * Dispatches one of several captured UI calls through a single two-argument callback, where kind
 * picks the target and first and second hold the values that target needs. For most kinds, invoke
 * receives a UiComposer and an Integer. It calls the matching composable with the two captured
 * values and a flags value from ChangedFlags.update, then returns Done.INSTANCE. Kind 6 instead
 * acts as a measure callback: it builds an ItemMeasureScope from the captured factory and the
 * incoming SubcomposeScope and returns whatever the captured ItemMeasurePolicy produces.
 */
package app.wallpaper;

import app.profile.FeedBackScreen;
import app.profile.FeedBackScreenKt;
import app.profile.ProfileScreenKt;
import app.profile.ProfileScreen;
import app.profile.SupportChatScreen;
import app.profile.SupportChatScreenKt;

import android.graphics.drawable.Icon;

import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.User;

import java.util.List;

import app.layout.SubcomposeScope;

import app.screen.UserContext;

import app.feed2.SearchComponent;

import app.share.UserProfilePicKt;

import app.textmenu.IconContent;

import app.functions.ChangedFlags;
import app.functions.UiComposer;

import app.lazylayout.ItemContentFactory;
import app.lazylayout.ItemMeasurePolicy;
import app.lazylayout.ItemMeasureScope;

import app.unit.LayoutConstraints;

import app.lambda.Fn0;
import app.lambda.Fn1;
import app.lambda.Fn2;

import app.core.Done;

public final class FeedActionHandler implements Fn2 {
    /**
     * Selects the branch in invoke; any value other than 0 through 7 falls to the default branch,
     * which renders an IconContent.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * kind comes from the second int, and first and second keep obj and obj2 in that order; their
     * runtime types must match what the chosen branch casts them to, or invoke throws
     * ClassCastException.
     */
    public FeedActionHandler(int i1, int i2, Object obj, Object obj2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Fixes kind 6, so invoke treats its arguments as a SubcomposeScope and a LayoutConstraints.
     */
    public FeedActionHandler(ItemContentFactory factory, ItemMeasurePolicy measurePolicy) {
        this.kind = 6;
        this.first = factory;
        this.second = measurePolicy;
    }

    @Override // app.lambda.Fn2
    public final Object invoke(Object obj, Object obj2) {
        int changed;
        switch (this.kind) {
            case 0:
                UiComposer composer = (UiComposer) obj;
                ((Integer) obj2).intValue();
                changed = ChangedFlags.update(1);
                GodProfileKt.showWallpapers((GodProfileScreen) this.first, (String) this.second, composer, changed);
                break;
            case 1:
                UiComposer composer2 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                changed = ChangedFlags.update(1);
                WallpaperSectionsKt.renderSections((WallpaperMainScreen) this.first, (List) this.second, composer2, changed);
                break;
            case 2:
                UiComposer composer3 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                changed = ChangedFlags.update(1);
                FeedBackScreenKt.renderPostItem((FeedBackScreen) this.first, (Post) this.second, composer3, changed);
                break;
            case 3:
                UiComposer composer4 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                changed = ChangedFlags.update(1);
                ProfileScreenKt.versionRow((ProfileScreen) this.first, (String) this.second, composer4, changed);
                break;
            case 4:
                UiComposer composer5 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                // Kind 4 and the default branch pass 49 to ChangedFlags.update and kind 5 passes
                // 433, while the other composable branches pass 1.
                changed = ChangedFlags.update(49);
                SupportChatScreenKt.ChatInput((SupportChatScreen) this.first, (Fn1) this.second, composer5, changed);
                break;
            case 5:
                UiComposer composer6 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                changed = ChangedFlags.update(433);
                ((SearchComponent.Screen) this.first).Content((UserContext) this.second, composer6, changed);
                break;
            case 6:
                // Returns the policy's measure result directly rather than Done.INSTANCE, passing
                // the constraints as their raw value field.
                return ((ItemMeasurePolicy) this.second).measure(new ItemMeasureScope((ItemContentFactory) this.first, (SubcomposeScope) obj), ((LayoutConstraints) obj2).value);
            case 7:
                UiComposer composer7 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                changed = ChangedFlags.update(1);
                UserProfilePicKt.show((User) this.first, (Fn0) this.second, composer7, changed);
                break;
            default:
                UiComposer composer8 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                changed = ChangedFlags.update(49);
                ((IconContent) this.first).render((Icon) this.second, composer8, changed);
                break;
        }
        return Done.INSTANCE;
    }
}
