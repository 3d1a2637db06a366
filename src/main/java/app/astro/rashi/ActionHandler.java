/*
 * Adapts a dozen different calls to one two-argument callback, where the kind chosen at
 * construction decides, on every invoke, how the two stored objects and the two arguments are
 * used. In most kinds the first argument is the Compose Composer and the second a boxed int. The
 * stored pair then becomes the receiver and argument of a composable call made with fixed changed
 * flags. Kind 5 instead treats the arguments as a Uri and a File and writes them into two
 * MutableState holders. Kinds 4 and 9 return Unit without making any call.
 */
package app.astro.rashi;

import app.book.ui.BookComposablesKt;
import app.book.ui.BookReaderComponent;
import app.book.ui.BookReaderKt;
import app.camera.CameraComponent;
import app.gyan.viewer.GyanPortraitScreen;
import app.gyan.viewer.GyanPortraitViewerKt;
import app.music.ui.VideoListScreen;
import app.post.ui.RubyStatusScreen;
import app.profile.BasicInfoPage;
import app.screen.UserContext;
import app.screen.UserScreen;
import app.wallpaper.GodProfileKtKt;
import app.wallpaper.GodProfileScreen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.dalriza.sanatan.data.BookSection;

import android.net.Uri;

import java.io.File;

/**
 * Merged bodies share one class, selected by kind. Kind 5 stores two values; every other kind
 * renders with p1 as the composer and p2 as an Integer.
 */
public final class ActionHandler implements Function2 {
    /**
     * Selects the branch in invoke and never changes after construction, so one instance always
     * does the same thing.
     */
    public final int kind;
    /**
     * Receiver or first argument of the call; its expected type depends on kind, and a mismatch
     * shows up only as a ClassCastException when invoke runs.
     */
    public final Object first;
    /**
     * Second value of the call: a UserContext for kinds 0, 7, 8 and 10, a String for 1, 3 and 6, a
     * BookSection for 2, a Function2 for 11 and a MutableState for 5.
     */
    public final Object second;

    /**
     * The leading int is not stored. Any kind other than 0 through 11 does nothing.
     */
    public ActionHandler(int ignored, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The Integer argument is unboxed only as a type check: a null or non-Integer second
        // argument throws, but its value never reaches the callee, which gets flags computed from
        // a constant instead.
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    // Kinds whose callee takes a UserContext pass 49 here and most others pass 1;
                    // the constant is fixed per branch and does not vary with the arguments.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(49);
                    UserContext userContext = (UserContext) this.second;
                    ((RashiComponent.RashiComponentHost) this.first).RenderRashiScreen(userContext, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                    BookReaderKt.PreviousChapterButton((BookReaderComponent) this.first, (String) this.second, composer, changed);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                    BookComposablesKt.PbooksSection((UserScreen) this.first, (BookSection) this.second, composer, changed);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                    GodProfileKtKt.showBooks((GodProfileScreen) this.first, (String) this.second, composer, changed);
                    return Unit.INSTANCE;
                }
            case 4: // removed: code nothing in the app reaches (WallpaperSectionsKt.renderPostGrid exists nowhere)
                return Unit.INSTANCE;
            case 5:
                {
                    // Here the arguments are not a Composer and flags but a Uri and a File, so a
                    // kind 5 instance must only be invoked with that pair.
                    Uri uri = (Uri) p1;
                    // The File is stored into first and the Uri into second, the reverse of the
                    // argument order.
                    File file = (File) p2;
                    ((MutableState) this.first).setValue(file);
                    ((MutableState) this.second).setValue(uri);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                    GyanPortraitViewerKt.ShareLabel((GyanPortraitScreen) this.first, (String) this.second, composer, changed);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(49);
                    UserContext userContext = (UserContext) this.second;
                    ((VideoListScreen.VideoListContent) this.first).render(userContext, composer, changed);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(49);
                    UserContext userContext = (UserContext) this.second;
                    ((BasicInfoPage.Companion) this.first).render(userContext, composer, changed);
                    return Unit.INSTANCE;
                }
            case 9: // removed: code nothing in the app reaches (FeedBackScreenKt.renderTicketItem exists nowhere)
                return Unit.INSTANCE;
            case 10:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(49);
                    UserContext userContext = (UserContext) this.second;
                    ((RubyStatusScreen.Companion) this.first).Content(userContext, composer, changed);
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    // Kind 11 passes the stored Function2 through as content to Preview, with its
                    // own flag constant, 3079.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(3079);
                    ((CameraComponent.Companion) this.first).Preview((Function2) this.second, composer, changed);
                    return Unit.INSTANCE;
                }
            default: // removed: compose library code (A2.q_2 over D1.K0_2) nothing in the app reaches
                return Unit.INSTANCE;
        }
    }

    /**
     * Shortcut for kind 5: the two states are the holders that invoke later fills with a File and
     * a Uri respectively.
     */
    public ActionHandler(MutableState first, MutableState second) {
        this.kind = 5;
        this.first = first;
        this.second = second;
    }
}
