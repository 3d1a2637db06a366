/*
 * Holds an id and two captured objects, and when j is called it runs the call that the id selects,
 * with the captured objects as its leading arguments. Most ids cast the first argument to D1.o_2
 * and check that the second is an Integer. They then pass both captured objects, the composer and
 * a D1.u_2.e value to a screen function. Ids 1, 6 and 7 route or store the arguments instead. Each
 * branch returns ca.D_2.a.
 */
package app.compose.effects;

import app.audio.DfileViewerKt;
import app.mantra.LikedMantraScreen;
import app.music.ui.MusicScreen;
import app.music.ui.MusicScreenKt;
import app.profile.AppIconScreen;
import app.screen.UserContext;
import app.wallpaper.WallpaperMainScreen;
import app.wallpaper.WallpaperSectionsKt;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.User;
import com.dalriza.sanatan.data.WallpaperSection;

import android.net.Uri;

import java.io.File;

// Two-argument callback; the id selects which captured call it performs.
public final class ActionHandler implements qa.p_2 {
    public final int id;
    public final Object first;
    public final Object second;

    /**
     * The leading int is ignored, so only id decides the branch.
     */
    public ActionHandler(int unused, int id, Object first, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object j(Object p1, Object p2) {
        switch (this.id) {
            case 0:
                // The cast and getClass() on the second argument make a non-Integer value fail
                // with ClassCastException and a null fail with NullPointerException, though the
                // number itself is never read. The same guard recurs in each composer branch.
                D1.o_2 composer = (D1.o_2) p1;
                ((Integer) p2).getClass();
                ((LoginScreen.LoginScreenHost) this.first).showLoginScreen((User) this.second, composer, D1.u_2.e(49));
                return ca.D_2.a;
            case 1:
                // Unboxing means a null first argument throws NullPointerException before any type
                // check on p2.
                int index = (Integer) p1;
                L1.m_2 receiver = (L1.m_2) this.first;
                // Dispatch on the runtime type of p2. A D1.k_2 goes to receiver.f, and a D1.r1_2
                // is skipped. A D1.o1_2 or D1.Z0_2 is first written into the slots at index and
                // then handed on. Any other type does nothing.
                if (p2 instanceof D1.k_2) {
                    D1.k_2 callback = (D1.k_2) p2;
                    receiver.f.d(callback);
                } else if (!(p2 instanceof D1.r1_2)) {
                    D1.y1_2 slots = (D1.y1_2) this.second;
                    if (p2 instanceof D1.o1_2) {
                        D1.u_2.d(slots, index, p2);
                        receiver.e((D1.o1_2) p2);
                    } else if (p2 instanceof D1.Z0_2) {
                        D1.u_2.d(slots, index, p2);
                        ((D1.Z0_2) p2).d();
                    }
                }
                return ca.D_2.a;
            case 2:
                D1.o_2 composer2 = (D1.o_2) p1;
                ((Integer) p2).getClass();
                WallpaperSection section = (WallpaperSection) this.second;
                WallpaperSectionsKt.renderGodSection((WallpaperMainScreen) this.first, section, composer2, D1.u_2.e(1));
                return ca.D_2.a;
            case 3:
                D1.o_2 composer3 = (D1.o_2) p1;
                ((Integer) p2).getClass();
                UserContext context = (UserContext) this.second;
                ((LikedMantraScreen.LikedMantraScreenHost) this.first).render(context, composer3, D1.u_2.e(49));
                return ca.D_2.a;
            case 4:
                D1.o_2 composer4 = (D1.o_2) p1;
                ((Integer) p2).getClass();
                MusicScreenKt.PostItem((MusicScreen) this.first, (Post) this.second, composer4, D1.u_2.e(1));
                return ca.D_2.a;
            case 5:
                D1.o_2 composer5 = (D1.o_2) p1;
                ((Integer) p2).getClass();
                UserContext context2 = (UserContext) this.second;
                ((AppIconScreen.Launcher) this.first).content(context2, composer5, D1.u_2.e(49));
                return ca.D_2.a;
            case 6:
                Uri uri = (Uri) p1;
                File file = (File) p2;
                ((D1.y0_2) this.first).setValue(file);
                ((D1.y0_2) this.second).setValue(uri);
                return ca.D_2.a;
            case 7:
                ca.D_2 unit = (ca.D_2) p1;
                ga.f_2.a_2 element = (ga.f_2.a_2) p2;
                // Both arguments are checked with ra.l_2.f under a name before use; the unit value
                // is otherwise unused.
                ra.l_2.f(unit, "<unused var>");
                ra.l_2.f(element, "element");
                // Post-increment reads the counter w on the captured ra.v_2 and then bumps it, so
                // successive calls fill slots 0, 1, 2 in turn. For example, with w at 2 the
                // element lands at index 2 and w becomes 3. A call past the array's length throws
                // ArrayIndexOutOfBoundsException after w has already advanced.
                int position = ((ra.v_2) this.second).w++;
                ((ga.f_2[]) this.first)[position] = element;
                return ca.D_2.a;
            case 8:
                D1.o_2 composer6 = (D1.o_2) p1;
                ((Integer) p2).getClass();
                L1.f_2 content = (L1.f_2) this.second;
                DfileViewerKt.PostDfileById((String) this.first, content, composer6, D1.u_2.e(49));
                return ca.D_2.a;
            default:
                D1.o_2 composer7 = (D1.o_2) p1;
                ((Integer) p2).getClass();
                w1.k_2.a((u1.g) this.first, (u1.c_2) this.second, composer7, D1.u_2.e(1));
                return ca.D_2.a;
        }
    }

    public ActionHandler(int id, Object first, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }
}
