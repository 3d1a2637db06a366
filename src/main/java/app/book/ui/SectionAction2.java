/*
 * A two-argument function whose kind selects either a composable call or a layout or value step.
 * Kinds 0 to 3 use the composer to render a book section, wallpaper content, a video post list or
 * profile content. Kind 4 subcomposes content and measures it against the constraints. Any other
 * kind moves a captured float holder toward a target by whatever amount a handler accepts.
 */
package app.book.ui;

import app.music.ui.VideoListScreen;
import app.music.ui.VideoListScreenKt;
import app.profile.ProfileScreen;
import app.screen.UserContext;
import app.screen.UserScreen;
import app.wallpaper.WallpaperMainScreen;

import com.dalriza.sanatan.data.BookSection;

import java.util.List;

import q2.A0_2;

public final class SectionAction2 implements qa.p_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The first int is discarded; i2 becomes kind.
     */
    public SectionAction2(int i, int i2, Object obj, Object obj2) {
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
                    BookComposablesKt.SectionByType((UserScreen) this.first, (BookSection) this.second, composer, D1.u_2.e(1));
                    return ca.D_2.a;
                }
            case 1:
                {
                    D1.o_2 composer = (D1.o_2) firstArg;
                    // Companion and launcher calls pass D1.u_2.e(49), while the section and
                    // post-list calls pass D1.u_2.e(1).
                    int e = D1.u_2.e(49);
                    ((WallpaperMainScreen.Companion) this.first).Content((UserContext) this.second, composer, e);
                    return ca.D_2.a;
                }
            case 2:
                {
                    D1.o_2 composer = (D1.o_2) firstArg;
                    int e2 = D1.u_2.e(1);
                    VideoListScreenKt.PostList((VideoListScreen) this.first, (List) this.second, composer, e2);
                    return ca.D_2.a;
                }
            case 3:
                {
                    D1.o_2 composer = (D1.o_2) firstArg;
                    int e_ = D1.u_2.e(49);
                    ((ProfileScreen.Launcher) this.first).content((UserContext) this.second, composer, e_);
                    return ca.D_2.a;
                }
            case 4:
                {
                    // Subcomposes the content inside a box scope and measures it with the policy.
                    A0_2 MeasurePolicy = (A0_2) firstArg;
                    P2.a_2 constraints = (P2.a_2) secondArg;
                    // The scope wraps the constraints and is stored in a ComposeBlock2 of kind 3,
                    // so the content in second receives this scope when that block is invoked.
                    // ca.D_2.a serves as the slot id for f1.
                    j1.r_2 boxScope = new j1.r_2(MeasurePolicy, constraints.a);
                    ca.D_2 slotId = ca.D_2.a;
                    ComposeBlock2 content = new ComposeBlock2(3, (L1.f_2) this.second, boxScope);
                    List<q2.N_2> measurables = MeasurePolicy.f1(slotId, new L1.f_2(-431986394, content, true));
                    // The measure policy in first measures the subcomposed measurables with the
                    // original constraints.
                    return ((q2.O) this.first).b(MeasurePolicy, measurables, constraints.a);
                }
            default:
                {
                    float floatValue = (Float) firstArg;
                    ra.u_2 consumed = (ra.u_2) this.first;
                    // Only the part not yet applied is offered to the handler. If w is 10 and the
                    // target is 25, a delta of 15 is offered. If the handler accepts 15, w becomes
                    // 25; if it accepts 5, w becomes 15 and the next call offers the remaining 10.
                    float delta = floatValue - consumed.w;
                    float a = ((o1.F_2) this.second).a.a(delta);
                    consumed.w += a;
                    return ca.D_2.a;
                }
        }
    }

    /**
     * Takes kind directly from i, unlike the four-argument overload.
     */
    public SectionAction2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }
}
