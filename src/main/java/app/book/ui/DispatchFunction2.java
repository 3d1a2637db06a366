/*
 * Dispatches on a kind code. Kinds 0 to 4 treat the first argument as a composer and render a
 * screen or item from the two captured objects. The default kind acts as a measure step: given a
 * layout scope and constraints, it returns column sizes together with their offsets. The
 * two-object constructor fixes kind 5 for that step; the four-argument constructor takes the kind
 * from its second int and discards the first.
 */
package app.book.ui;

import app.music.ui.VideoMusicPlayerKt;
import app.music.ui.VideoPlayerState;
import app.status.ProfileEditScreen;
import app.screen.UserContext;
import app.wallpaper.WallpaperPageState;
import app.wallpaper.WallpaperScreen;

import com.dalriza.sanatan.data.Post;

public final class DispatchFunction2 implements qa.p_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchFunction2(int i, int i2, Object obj, Object obj2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object j(Object firstArg, Object secondArg) {
        switch (this.kind) {
            case 0:
                {
                    D1.o_2 composer = (D1.o_2) firstArg;
                    // Member calls on host objects use D1.u_2.e(49), while the wallpaper button,
                    // video item and e1.f_2 calls use D1.u_2.e(1); secondArg is unused in kinds 0
                    // to 4.
                    int flags = D1.u_2.e(49);
                    ((PanZoomMath.Companion) this.first).show((UserContext) this.second, composer, flags);
                    return ca.D_2.a;
                }
            case 1:
                {
                    D1.o_2 composer = (D1.o_2) firstArg;
                    int flags = D1.u_2.e(1);
                    WallpaperScreen.WallpaperButtonInterface((WallpaperPageState) this.first, (Post) this.second, composer, flags);
                    return ca.D_2.a;
                }
            case 2:
                {
                    D1.o_2 composer = (D1.o_2) firstArg;
                    int flags = D1.u_2.e(1);
                    VideoMusicPlayerKt.VideoListItem((VideoPlayerState) this.first, (Post) this.second, composer, flags);
                    return ca.D_2.a;
                }
            case 3:
                {
                    D1.o_2 composer = (D1.o_2) firstArg;
                    int flags = D1.u_2.e(49);
                    ((ProfileEditScreen.ScreenHost) this.first).renderContent((UserContext) this.second, composer, flags);
                    return ca.D_2.a;
                }
            case 4:
                {
                    D1.o_2 composer = (D1.o_2) firstArg;
                    int flags = D1.u_2.e(1);
                    ((e1.f_2) this.first).a((e1.d_2) this.second, composer, flags);
                    return ca.D_2.a;
                }
            default:
                {
                    // Computes the grid column sizes and their positions for the available width.
                    P2.c_2 Layout = (P2.c_2) firstArg;
                    P2.a_2 constraints = (P2.a_2) secondArg;
                    // An unbounded maximum width is passed as a message to i1.b_2.a, but execution
                    // continues and the same width is used below.
                    if (P2.a_2.h(constraints.a) == Integer.MAX_VALUE) {
                        i1.b_2.a("LazyVerticalGrid's width should be bound by parent.");
                    }
                    int h = P2.a_2.h(constraints.a);
                    j1.b_2.e_2 arrangement = (j1.b_2.e_2) this.second;
                    // The arrangement's spacing is converted through the scope's U0 before the
                    // first object turns it, the width and the scope into the size list.
                    int spacing = Layout.U0(arrangement.a());
                    int[] sizes = da.s_2.y0(((m1.b_2) this.first).a(Layout, h, spacing));
                    // The positions array has the same length as sizes and is filled in place by
                    // arrangement.b. Index k of both arrays describes the same column, laid out
                    // left to right.
                    int[] positions = new int[sizes.length];
                    arrangement.b(Layout, h, sizes, P2.m_2.Ltr, positions);
                    return new S9.c_2(sizes, positions);
                }
        }
    }

    /**
     * Fixes kind 5, so an instance built here always takes the measuring branch and expects a
     * layout scope and constraints as its arguments.
     */
    public DispatchFunction2(m1.b_2 first, j1.b_2.e_2 second) {
        this.kind = 5;
        this.first = first;
        this.second = second;
    }
}
