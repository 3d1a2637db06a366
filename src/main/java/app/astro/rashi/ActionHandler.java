package app.astro.rashi;

import app.book.ui.BookComposablesKt;
import app.book.ui.BookReaderComponent;
import app.book.ui.BookReaderKt;
import app.camera.CameraScreens;
import app.gyan.viewer.GyanPortraitScreen;
import app.gyan.viewer.GyanPortraitViewerKt;
import app.music.ui.VideoScreens;
import app.post.ui.StatusScreens;
import app.profile.FeedBackScreen;
import app.profile.FeedBackScreenKt;
import app.profile.ProfilePages;
import app.screen.UserContext;
import app.screen.UserScreen;
import app.wallpaper.GodProfileKt;
import app.wallpaper.GodProfileScreen;
import app.wallpaper.WallpaperSectionsKt;

import ca.D_2;

import com.dalriza.sanatan.data.BookSection;
import com.dalriza.sanatan.data.SupportTicket;

import android.net.Uri;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Thirteen bodies share one class, selected by kind. Kind 5 stores two values; every other kind
 * renders with p1 as the composer and p2 as an Integer.
 */
public final class ActionHandler implements qa.p_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The leading int is not stored. Any kind other than 0 through 11 runs the default body.
     */
    public ActionHandler(int ignored, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object j(Object p1, Object p2) {
        // In the rendering kinds, p2 is cast and unboxed but its value is discarded, so a null or
        // non-Integer p2 throws before anything renders.
        switch (this.kind) {
            case 0:
                {
                    D1.o_2 composer = (D1.o_2) p1;
                    ((Integer) p2).intValue();
                    int changed = D1.u_2.e(49);
                    // For kinds 0, 7, 8 and 10, first is the receiver and second the UserContext
                    // argument; swapping them fails the casts.
                    UserContext userContext = (UserContext) this.second;
                    ((RashiComponent.RashiComponentHost) this.first).RenderRashiScreen(userContext, composer, changed);
                    return D_2.a;
                }
            case 1:
                {
                    D1.o_2 composer = (D1.o_2) p1;
                    ((Integer) p2).intValue();
                    int changed = D1.u_2.e(1);
                    BookReaderKt.PreviousChapterButton((BookReaderComponent) this.first, (String) this.second, composer, changed);
                    return D_2.a;
                }
            case 2:
                {
                    D1.o_2 composer = (D1.o_2) p1;
                    ((Integer) p2).intValue();
                    int changed = D1.u_2.e(1);
                    BookComposablesKt.PbooksSection((UserScreen) this.first, (BookSection) this.second, composer, changed);
                    return D_2.a;
                }
            case 3:
                {
                    D1.o_2 composer = (D1.o_2) p1;
                    ((Integer) p2).intValue();
                    int changed = D1.u_2.e(1);
                    GodProfileKt.showBooks((GodProfileScreen) this.first, (String) this.second, composer, changed);
                    return D_2.a;
                }
            case 4:
                {
                    D1.o_2 composer = (D1.o_2) p1;
                    ((Integer) p2).intValue();
                    int changed = D1.u_2.e(1);
                    WallpaperSectionsKt.renderPostGrid((List) this.first, (qa.l_2) this.second, composer, changed);
                    return D_2.a;
                }
            case 5:
                {
                    // The values cross over: first receives the File from p2, and second receives
                    // the Uri from p1.
                    Uri uri = (Uri) p1;
                    File file = (File) p2;
                    ((D1.y0_2) this.first).setValue(file);
                    ((D1.y0_2) this.second).setValue(uri);
                    return D_2.a;
                }
            case 6:
                {
                    D1.o_2 composer = (D1.o_2) p1;
                    ((Integer) p2).intValue();
                    int changed = D1.u_2.e(1);
                    GyanPortraitViewerKt.ShareLabel((GyanPortraitScreen) this.first, (String) this.second, composer, changed);
                    return D_2.a;
                }
            case 7:
                {
                    D1.o_2 composer = (D1.o_2) p1;
                    ((Integer) p2).intValue();
                    int changed = D1.u_2.e(49);
                    UserContext userContext = (UserContext) this.second;
                    ((VideoScreens.VideoListScreen) this.first).Content(userContext, composer, changed);
                    return D_2.a;
                }
            case 8:
                {
                    D1.o_2 composer = (D1.o_2) p1;
                    ((Integer) p2).intValue();
                    int changed = D1.u_2.e(49);
                    UserContext userContext = (UserContext) this.second;
                    ((ProfilePages.BasicInfoPage) this.first).render(userContext, composer, changed);
                    return D_2.a;
                }
            case 9:
                {
                    D1.o_2 composer = (D1.o_2) p1;
                    ((Integer) p2).intValue();
                    int changed = D1.u_2.e(1);
                    FeedBackScreenKt.renderTicketItem((FeedBackScreen) this.first, (SupportTicket) this.second, composer, changed);
                    return D_2.a;
                }
            case 10:
                {
                    D1.o_2 composer = (D1.o_2) p1;
                    ((Integer) p2).intValue();
                    int changed = D1.u_2.e(49);
                    UserContext userContext = (UserContext) this.second;
                    ((StatusScreens.RubyStatusScreen) this.first).Content(userContext, composer, changed);
                    return D_2.a;
                }
            case 11:
                {
                    D1.o_2 composer = (D1.o_2) p1;
                    ((Integer) p2).intValue();
                    int changed = D1.u_2.e(3079);
                    ((CameraScreens.CameraComponent) this.first).Preview((qa.p_2) this.second, composer, changed);
                    return D_2.a;
                }
            // Reached for kind 12 and for every value not listed above; first must be a D1.K0_2
            // and second a LinkedHashMap.
            default:
                {
                    D1.o_2 composer = (D1.o_2) p1;
                    ((Integer) p2).intValue();
                    int changed = D1.u_2.e(1);
                    A2.q_2.c((D1.K0_2) this.first, (LinkedHashMap) this.second, composer, changed);
                    return D_2.a;
                }
        }
    }

    /**
     * Fixes kind 5, so this instance only stores values and never renders.
     */
    public ActionHandler(D1.y0_2 first, D1.y0_2 second) {
        this.kind = 5;
        this.first = first;
        this.second = second;
    }
}
