/*
 * Produces a fresh value on each a() call, and the kind chosen at construction picks which one.
 * Kinds 0 to 5 each return a different object or number, and any larger or negative kind returns
 * P2.j_2(0L).
 */
package app.book.ui;

import Z1.d0_2;

import app.feed.actions.BannerListKt;

import d1.A0_2;

import java.text.SimpleDateFormat;
import java.util.UUID;

public final class ValueFactory implements qa.a_2 {
    public final int kind;

    public ValueFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                return new A0_2(0);
            case 1:
                // A new random UUID string is made on every call, so no two calls share an id.
                return UUID.randomUUID().toString();
            case 2:
                return ua.c_2.x.e(2147418112) + 65536;
            case 3:
                // Reading the field initialises BannerListKt.
                SimpleDateFormat simpleDateFormat = BannerListKt.dateFormat;
                // The loaded date format is not used, and the branch always returns
                // Integer.MAX_VALUE.
                return Integer.MAX_VALUE;
            case 4:
                Q1.q_2 value = new Q1.q_2(new D2.Q_2(5));
                // e() is called on the new value before it is returned, so callers receive it
                // already set up.
                value.e();
                return value;
            case 5:
                return new d0_2(Aa.d_2.g(1308617531));
            default:
                return new P2.j_2(0L);
        }
    }
}
