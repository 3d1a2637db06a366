/*
 * Routes a single captured value to one of several actions chosen by kind. Most kinds treat the
 * two arguments as a UiComposer and an Integer, call a composable with the captured value and
 * flags from ChangedFlags.update, and return Done.INSTANCE. Kind 5 merges a set of changes into a
 * StateObserver's pending queue without locks. Kind 7 turns a measured size into an offset through
 * a vertical aligner.
 */
package app.wallpaper;

import com.dalriza.sanatan.data.DbPostScore;
import com.dalriza.sanatan.data.FAQItem;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import app.render.ContentSlot;

import app.functions.ChangedFlags;
import app.functions.RuntimeErrors;
import app.functions.UiComposer;

import app.feed.FeedScreenKt;
import app.feed.CourseDestination;

import app.mantra.PostScreens;

import app.profile.FeedBackScreenKt;

import app.ui.components.SearchBar;

import app.screen.UserScreen;
import app.screen.ScreenFactory;

import app.actions.GuardedAction;

import app.camera.CameraOverlayKt;

import app.workers.tasks.ComposableBlock;

import app.feed.actions.BannerListKt;

import app.container.ScreenContainer;

import app.unit.PackedOffset;
import app.unit.PackedSize;

import app.align.Aligner;

import app.snapshot.StateObserver;

import app.errors.InvalidStateError;

import app.lambda.Fn0;
import app.lambda.Fn2;

import app.collections.Arrays2;
import app.collections.ListOps;

import util.timing.ColorResolver;

import app.core.Done;

public final class FeedCommandAction implements Fn2 {
    public final int kind;
    public final Object first;

    /**
     * kind comes from the second int, and the captured obj must have the type the chosen branch
     * casts first to.
     */
    public FeedCommandAction(int i1, int i2, Object obj) {
        this.kind = i2;
        this.first = obj;
    }

    public FeedCommandAction(int i, Object obj) {
        this.kind = i;
        this.first = obj;
    }

    @Override // app.lambda.Fn2
    public final Object invoke(Object obj, Object obj2) {
        int changed;
        switch (this.kind) {
            case 0:
                UiComposer composer = (UiComposer) obj;
                ((Integer) obj2).intValue();
                changed = ChangedFlags.update(1);
                GodProfileKt.showSections((GodProfileScreen) this.first, composer, changed);
                break;
            case 1:
                UiComposer composer2 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                changed = ChangedFlags.update(1);
                BannerListKt.PremiumBannerView((ScreenContainer) this.first, composer2, changed);
                break;
            case 2:
                UiComposer composer3 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                changed = ChangedFlags.update(1);
                FeedScreenKt.CourseSections((CourseDestination) this.first, composer3, changed);
                break;
            case 3:
                UiComposer composer4 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                changed = ChangedFlags.update(1);
                PostScreens.ViewsBadge((DbPostScore) this.first, composer4, changed);
                break;
            case 4:
                UiComposer composer5 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                changed = ChangedFlags.update(1);
                FeedBackScreenKt.renderFaqItem((FAQItem) this.first, composer5, changed);
                break;
            case 5:
                // Kind 5 reads only its first argument, the set of changed objects; obj2 plays no
                // part.
                Set set = (Set) obj;
                StateObserver observer = (StateObserver) this.first;
                AtomicReference pendingChanges = observer.pendingChanges;
                while (true) {
                    // pendingChanges holds null when nothing is queued, a single Set after one
                    // notification, and a List once more arrive. For example, null plus {a} stores
                    // {a}, and a stored {a} plus {b} stores the list [{a}, {b}].
                    Object current = pendingChanges.get();
                    Collection collection = set;
                    if (current == null) {
                        collection = set;
                    } else if (current instanceof Set) {
                        collection = Arrays2.listOf(new Set[]{(Set) current, set});
                    } else {
                        // Any other stored type is reported and stops with InvalidStateError
                        // rather than being overwritten.
                        if (!(current instanceof List)) {
                            RuntimeErrors.report("Unexpected notification");
                            throw new InvalidStateError();
                        }
                        collection = ListOps.plus((Collection) current, ColorResolver.toList(set));
                    }
                    // compareAndSet publishes the new value only if no other thread replaced
                    // current in the meantime. If it fails while the reference still equals
                    // current, the inner loop retries the same value. If another thread changed
                    // it, the outer loop rebuilds from the new current so that thread's changes
                    // are kept.
                    do {
                        if (pendingChanges.compareAndSet(current, collection)) {
                            // After a successful publish, drainChanges decides whether follow-up
                            // work is due; when it returns true, a GuardedAction of kind 8 for
                            // this observer goes to the observer's executor.
                            if (observer.drainChanges()) {
                                observer.executor.invoke(new GuardedAction(8, observer));
                            }
                            return Done.INSTANCE;
                        }
                    } while (pendingChanges.get() == current);
                }
            case 6:
                UiComposer composer6 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                changed = ChangedFlags.update(1);
                CameraOverlayKt.TakePhotoButton((Fn0) this.first, composer6, changed);
                break;
            case 7:
                PackedSize size = (PackedSize) obj;
                // Takes the low 32 bits of the packed size, aligns within that extent from 0, and
                // puts the result in the low 32 bits of a new PackedOffset whose high 32 bits are
                // zero. The mask after align is needed because the int result is sign-extended to
                // long first: an aligned value of -1 becomes 0xFFFFFFFF instead of also setting
                // the high half.
                return new PackedOffset(((Aligner.VerticalAligner) this.first).align(0, (int) (size.packed & 4294967295L)) & 4294967295L);
            case 8:
                UiComposer composer7 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                changed = ChangedFlags.update(1);
                ((ContentSlot) this.first).render(composer7, changed);
                break;
            case 9:
                UiComposer composer8 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                changed = ChangedFlags.update(1);
                SearchBar.show((UserScreen) this.first, composer8, changed);
                break;
            // Any kind outside 0 through 9 lands here, and this branch passes 7 to
            // ChangedFlags.update.
            default:
                UiComposer composer9 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                changed = ChangedFlags.update(7);
                ScreenFactory.host((ComposableBlock) this.first, composer9, changed);
                break;
        }
        return Done.INSTANCE;
    }
}
