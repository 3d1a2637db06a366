/*
 * Holds a kind code and two captured objects, and when invoked with a composer and a changed-flags
 * integer it runs one of five composable calls chosen by the kind. Kinds 0 to 2 ignore the changed
 * flags and pass both objects straight to a book, mandir or profile composable. Kind 3 and any
 * higher kind first test the flags and then either render or call composer.u(). Each branch casts
 * first and second to its own types, so the kind given to a constructor must match the objects
 * stored with it.
 */
package app.book.ui;

import C1.m0_2;

import D1.M1_2;

import app.mandir.MandirListScreen;
import app.mandir.MandirListScreenKt;
import app.profile.ProfileScreen;
import app.profile.ProfileScreenKt;
import app.screen.UserScreen;

import com.dalriza.sanatan.data.BookSection;
import com.dalriza.sanatan.data.Post;

import java.util.Map;

import w1.k_2$b;

public final class ComposeBlock2 implements qa.p_2 {
    /**
     * Chooses the branch in j; any value above 3 takes the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ComposeBlock2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object j(Object composerRaw, Object changedRaw) {
        int i = this.kind;
        D1.o_2 composer = (D1.o_2) composerRaw;
        Integer changed = (Integer) changedRaw;
        // Every branch returns ca.D_2.a, so callers get nothing from the result itself.
        switch (i) {
            case 0:
                // Kinds 0 to 2 never read changedRaw and always pass D1.u_2.e(1) as the last
                // argument.
                BookComposablesKt.AllBooksSection((UserScreen) this.first, (BookSection) this.second, composer, D1.u_2.e(1));
                return ca.D_2.a;
            case 1:
                MandirListScreenKt.MandirRow((MandirListScreen) this.first, (Post) this.second, composer, D1.u_2.e(1));
                return ca.D_2.a;
            case 2:
                ProfileScreenKt.settingsRow((ProfileScreen) this.first, (Map.Entry) this.second, composer, D1.u_2.e(1));
                return ca.D_2.a;
            case 3:
                int intValue = changed;
                // Both arguments to composer.C come from the low two bits of the flags. For
                // changed = 3 they are 1 and true; for changed = 2 they are 0 and false.
                if (composer.C(intValue & 1, (intValue & 3) != 2)) {
                    // Kind 3 is the content block that SectionAction2 builds, so this call hands
                    // the j1.r_2 scope stored in second to the L1.f_2 in first.
                    Integer zero = 0;
                    ((L1.f_2) this.first).d((j1.r_2) this.second, composer, zero);
                } else {
                    composer.u();
                }
                return ca.D_2.a;
            default:
                int intValue2 = changed;
                if (composer.C(intValue2 & 1, (intValue2 & 3) != 2)) {
                    y1.f_2 textFieldState = (y1.f_2) this.first;
                    // The derived state is rebuilt when composer.K reports the state object as
                    // changed or when the slot holds the empty marker; otherwise the cached
                    // instance from an earlier pass is reused.
                    boolean stateChanged = composer.K(textFieldState);
                    Object cached = composer.g();
                    // Remembers a derived state reading the context menu data.
                    if (stateChanged || cached == D1.o_2.a_2.a) {
                        cached = m0_2.m(new k_2$b(0, textFieldState, y1.f_2.class, "data",
                                "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;", 0));
                        composer.E(cached);
                    }
                    u1.c_2 value = (u1.c_2) ((M1_2) cached).getValue();
                    w1.k_2.a((u1.g) this.second, value, composer, 0);
                } else {
                    composer.u();
                }
                return ca.D_2.a;
        }
    }

    /**
     * The int i is never stored; kind comes from i2, and this overload accepts only a UserScreen
     * as first.
     */
    public ComposeBlock2(UserScreen screen, Object obj, int i, int i2) {
        this.kind = i2;
        this.first = screen;
        this.second = obj;
    }
}
