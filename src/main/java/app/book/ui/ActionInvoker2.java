/*
 * Holds three captured objects and a kind selector, and each call to j forwards them, together
 * with the composer object, to a single call. Kind 0 goes to BookReaderKt.ChapterItem and any
 * other kind goes to Aa.d_2.i.
 */
package app.book.ui;

public final class ActionInvoker2 implements qa.p_2 {
    public final int kind;

    public final Object first;

    public final Object second;

    public final Object third;

    public ActionInvoker2(Object first, Object second, Object third, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object j(Object composerObject, Object changed) {
        // Each branch casts the stored fields to the types that its call expects, so the
        // constructor arguments must match the kind; otherwise j fails with a ClassCastException.
        switch (this.kind) {
            case 0:
                BookReaderKt.ChapterItem((BookReaderComponent) this.first, (String) this.second, (String) this.third, (D1.o_2) composerObject, D1.u_2.e(1));
                break;
            default:
                D1.o_2 composer = (D1.o_2) composerObject;
                Aa.d_2.i((d5.e_2) this.first, (P1.e_2) this.second, (L1.f_2) this.third, composer, D1.u_2.e(385));
                break;
        }
        return ca.D_2.a;
    }
}
