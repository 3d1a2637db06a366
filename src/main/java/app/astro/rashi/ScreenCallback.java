/*
 * Wraps one of three composable calls as a two-argument callback taking a composer and a boxed
 * int. The kind fixed at construction picks RashiSection, BookListView or MantraList, and the
 * chosen call receives the stored screen, payload, value and extra. The first constructor always
 * builds kind 1 from a BookScreen and three strings; the second takes the kind explicitly.
 */
package app.astro.rashi;

import app.book.ui.BookListScreenKt;
import app.book.ui.BookScreen;
import app.mantra.MantraListKt;
import app.screen.UserScreen;

import ca.D_2;

import com.dalriza.sanatan.data.Rashi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ScreenCallback implements qa.p_2 {
    public final int kind;
    public final UserScreen screen;
    public final Serializable payload;
    public final Object value;
    public final Object extra;

    public ScreenCallback(BookScreen screen, String payload, String value, String extra, int ignored) {
        this.kind = 1;
        this.screen = screen;
        this.payload = payload;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final Object j(Object p1, Object p2) {
        // Each branch casts the stored fields to what its callee expects, such as the screen to
        // RashiComponent in kind 0. A kind paired with the wrong field types therefore fails with
        // a ClassCastException here, not at construction.
        switch (this.kind) {
            case 0:
                {
                    D1.o_2 composer = (D1.o_2) p1;
                    ((Integer) p2).intValue();
                    int changed = D1.u_2.e(1);
                    RashiScreenKt.RashiSection((RashiComponent) this.screen, (Rashi) this.value, (String) this.payload, (qa.a_2) this.extra, composer, changed);
                    return D_2.a;
                }
            case 1:
                {
                    D1.o_2 composer = (D1.o_2) p1;
                    ((Integer) p2).intValue();
                    int changed = D1.u_2.e(1);
                    BookListScreenKt.BookListView((BookScreen) this.screen, (String) this.payload, (String) this.value, (String) this.extra, composer, changed);
                    return D_2.a;
                }
            default:
                {
                    D1.o_2 composer = (D1.o_2) p1;
                    ((Integer) p2).intValue();
                    // This branch passes its own flag constant, 3073, where the other two pass 1.
                    int changed = D1.u_2.e(3073);
                    MantraListKt.MantraList(this.screen, (List) this.value, (ArrayList) this.payload, (L1.f_2) this.extra, composer, changed);
                    return D_2.a;
                }
        }
    }

    public ScreenCallback(UserScreen screen, Object value, Serializable payload, ca.f_2 extra, int ignored, int kind) {
        this.kind = kind;
        this.screen = screen;
        this.value = value;
        this.payload = payload;
        this.extra = extra;
    }
}
