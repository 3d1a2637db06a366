/*
 * Handles two sorts of callbacks chosen by kind: kind 0 sorts objects reported to a ChangeTracker,
 * and kinds 1 to 4 call a screen's content function with a composer. For kind 0 the Integer first
 * argument is only null-checked and the second is tested against three types independently, so an
 * object implementing several of them is handled by each matching step. The other kinds null-check
 * the Integer, derive flags with ChangedFlags.update(1) and pass the captured target.
 */
package app.functions;

import app.collection.ObjectSet;
import app.collection.ObjectSets;
import app.gyan.viewer.GyanPortraitScreen;
import app.gyan.viewer.GyanPortraitViewerKt;
import app.mantra.MantraScreenComponent;
import app.mantra.MantraScreenKt;
import app.profile.SupportChatScreen;
import app.profile.SupportChatScreenKt;
import app.wallpaper.GodProfileKt;
import app.wallpaper.GodProfileScreen;
import app.screen.UserScreen;
import app.workers.tasks.ChangeTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EventHandler implements Function2 {
    public final int kind;
    /**
     * The tracker for kind 0, or the screen for the other kinds; each branch casts it to the type
     * it expects.
     */
    public final Object target;

    public EventHandler(ChangeTracker tracker) {
        this.kind = 0;
        this.target = tracker;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int iE;

        switch (kind) {
            case 0: {
                ((Integer) p0).getClass();
                ChangeTracker tracker = (ChangeTracker) this.target;
                if (p1 instanceof RememberEntry) {
                    RememberEntry entry = (RememberEntry) p1;
                    ObjectSet<RememberEntry> pending = tracker.pending;
                    // The pending set is created on first use and kept on the tracker, so later
                    // calls add to the same set.
                    if (pending == null) {
                        pending = ObjectSets.create();
                        tracker.pending = pending;
                    }
                    pending.add(entry);
                    // Each remembered entry is recorded both in pending and in rememberSet.
                    tracker.rememberSet.add(entry);
                }
                if (p1 instanceof ReleasableEntry) {
                    // Releasable entries are handed to the tracker, while scope handles release
                    // themselves.
                    tracker.release((ReleasableEntry) p1);
                }
                if (p1 instanceof ScopeHandle) {
                    ((ScopeHandle) p1).release();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();
                iE = ChangedFlags.update(1);
                GodProfileScreen godProfileScreen = (GodProfileScreen) this.target;
                GodProfileKt.showUnfollowDialog(godProfileScreen, composer, iE);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();
                iE = ChangedFlags.update(1);
                GyanPortraitScreen gyanPortraitScreen = (GyanPortraitScreen) this.target;
                GyanPortraitViewerKt.VideoListViewer(gyanPortraitScreen, composer, iE);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();
                iE = ChangedFlags.update(1);
                MantraScreenComponent mantraScreenComponent = (MantraScreenComponent) this.target;
                MantraScreenKt.DailyMantraCard(mantraScreenComponent, composer, iE);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();
                iE = ChangedFlags.update(1);
                SupportChatScreen supportChatScreen = (SupportChatScreen) this.target;
                SupportChatScreenKt.SupportChat(supportChatScreen, composer, iE);
                return Unit.INSTANCE;
            }
        }
    }
    /**
     * Stores the screen as target and takes the kind from the last argument; the middle argument
     * is not used, and the screen must be the subtype the chosen branch casts to.
     */
    public EventHandler(UserScreen userScreen, int ignored, int i8) {
        this.kind = i8;
        target = userScreen;
    }
}
