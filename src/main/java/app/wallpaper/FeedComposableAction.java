/*
 * Holds a kind and two captured values and, when invoked with a UiComposer and an Integer, runs
 * one composable call with them. Kinds 0 through 7 forward to a screen-specific composable with
 * flags from ChangedFlags.update. The default branch is reached through the ItemContentFactory
 * constructor's kind 8 and composes one lazy-layout item. It finds the item's current index by key
 * and renders the item through SupportUtils.renderItem when the key still exists. It also ties a
 * remembered effect to the item's key.
 */
package app.wallpaper;

import app.actions.SupportUtils;

import app.camera.CameraController;
import app.camera.CameraPreviewKt;
import app.camera.PreviewOptions;

import app.compose.effects.ComposeLambdaDispatcher;

import app.container.ScreenContainer;

import app.core.Done;

import app.feed.CourseDestination;
import app.feed.actions.BannerListKt;

import app.functions.ChangedFlags;
import app.functions.CompositionDefaults;
import app.functions.UiComposer;

import app.lambda.Fn1;
import app.lambda.Fn2;

import app.lazylayout.ItemContentFactory;
import app.lazylayout.ItemProvider;

import app.mantra.PostComposables;
import app.mantra.RingtoneSetScreen;

import app.music.ui.MusicScreen;
import app.music.ui.MusicScreenKt;

import app.profile.FeedBackScreen;
import app.profile.FeedBackScreenKt;

import app.screen.UserContext;

import com.dalriza.sanatan.data.Post;

public final class FeedComposableAction implements Fn2 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * kind comes from the second int, and obj and obj2 must match the casts of the chosen branch
     * or invoke throws ClassCastException.
     */
    public FeedComposableAction(int i1, int i2, Object obj, Object obj2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Builds the per-item content lambda: kind 8 selects the default branch, which reads the
     * factory's provider and state holder and keeps cachedItem.lastIndex current.
     */
    public FeedComposableAction(ItemContentFactory factory, ItemContentFactory.CachedItem cachedItem) {
        this.kind = 8;
        this.first = factory;
        this.second = cachedItem;
    }

    @Override // app.lambda.Fn2
    public final Object invoke(Object obj, Object obj2) {
        int changed;
        switch (this.kind) {
            case 0:
                UiComposer composer = (UiComposer) obj;
                ((Integer) obj2).intValue();
                changed = ChangedFlags.update(1);
                GodProfileKt.showTemples((GodProfileScreen) this.first, (String) this.second, composer, changed);
                break;
            case 1:
                UiComposer composer2 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                changed = ChangedFlags.update(1);
                BannerListKt.BannerViewer((ScreenContainer) this.first, (Post) this.second, composer2, changed);
                break;
            case 2:
                UiComposer composer3 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                // Kinds 2, 5 and 6 pass 49 to ChangedFlags.update, and kinds 0, 1, 3, 4 and 7 pass
                // 1.
                changed = ChangedFlags.update(49);
                ((CourseDestination.CourseScreenHost) this.first).Show((UserContext) this.second, composer3, changed);
                break;
            case 3:
                UiComposer composer4 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                changed = ChangedFlags.update(1);
                PostComposables.postDetailContent((RingtoneSetScreen) this.first, (Post) this.second, composer4, changed);
                break;
            case 4:
                UiComposer composer5 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                changed = ChangedFlags.update(1);
                MusicScreenKt.ToplistSection((MusicScreen) this.first, (String) this.second, composer5, changed);
                break;
            case 5:
                UiComposer composer6 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                changed = ChangedFlags.update(49);
                ((FeedBackScreen.FeedBackScreenHost) this.first).showScreen((UserContext) this.second, composer6, changed);
                break;
            case 6:
                UiComposer composer7 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                changed = ChangedFlags.update(49);
                FeedBackScreenKt.renderContactButton((FeedBackScreen) this.first, (Fn1) this.second, composer7, changed);
                break;
            case 7:
                UiComposer composer8 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                changed = ChangedFlags.update(1);
                CameraPreviewKt.CameraPreview((CameraController) this.first, (PreviewOptions) this.second, composer8, changed);
                break;
            default:
                UiComposer composer9 = (UiComposer) obj;
                int flags = ((Integer) obj2).intValue();
                // Here the Integer is the caller's flags bitmask; when shouldExecute returns
                // false, skipToGroupEnd skips the item's whole body.
                if (composer9.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    ItemContentFactory factory = (ItemContentFactory) this.first;
                    ItemProvider provider = (ItemProvider) factory.itemProvider.get();
                    ItemContentFactory.CachedItem cachedItem = (ItemContentFactory.CachedItem) this.second;
                    // lastIndex is tried first, so an unchanged list costs one key comparison; the
                    // bounds check also catches a list that has shrunk below the cached index.
                    int index = cachedItem.lastIndex;
                    if (index >= provider.itemCount() || !provider.keyAt(index).equals(cachedItem.key)) {
                        // The search by key follows moves. If an item cached at index 3 now sits
                        // at 5 after an insert before it, keyAt(3) no longer matches, indexOf
                        // returns 5, and lastIndex becomes 5. When the key is gone, indexOf gives
                        // -1 and lastIndex keeps its old value.
                        index = provider.indexOf(cachedItem.key);
                        if (index != -1) {
                            cachedItem.lastIndex = index;
                        }
                    }
                    // Each outcome opens its own replace group with a distinct key, and the single
                    // endReplaceGroup below closes either one. This keeps the rendered and empty
                    // states apart while group nesting stays balanced.
                    if (index != -1) {
                        composer9.startReplaceGroup(-1664741271);
                        SupportUtils.renderItem(provider, factory.stateHolder, index, cachedItem.key, composer9, 0);
                    } else {
                        composer9.startReplaceGroup(-1668376610);
                    }
                    composer9.endReplaceGroup();
                    // The effect lambda is rebuilt only when cachedItem differs from the last
                    // composition or nothing has been remembered yet; otherwise the stored
                    // instance is reused.
                    boolean itemChanged = composer9.changed(cachedItem);
                    Object effect = composer9.rememberedValue();
                    if (itemChanged || effect == UiComposer.ComposerCompanion.EmptySlot) {
                        effect = new ComposeLambdaDispatcher(11, cachedItem);
                        composer9.updateRememberedValue(effect);
                    }
                    // The effect is keyed on cachedItem.key and uses the remembered lambda as its
                    // body.
                    CompositionDefaults.disposableEffect(cachedItem.key, (Fn1) effect, composer9);
                } else {
                    composer9.skipToGroupEnd();
                }
                break;
        }
        return Done.INSTANCE;
    }
}
