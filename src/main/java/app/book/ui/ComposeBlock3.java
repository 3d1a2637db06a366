/*
 * Holds a kind code and three captured objects, and when invoked with a composer and a
 * changed-flags integer it dispatches on the kind. Kind 0 shows a book reader for a user context
 * and a string. Kind 1 shows an image cropper for a bitmap with two callbacks. Any other kind
 * emits a layout node whose modifier is built from the first object and then renders the third
 * object inside it. The three-argument constructor fixes kind 2 for that layout path; the
 * five-argument constructor takes the kind from its last parameter.
 */
package app.book.ui;

import D1.Q1_2;
import D1.R0_2;
import D1.y0_2;

import app.camera.ImageCropper;
import app.feed.actions.BooleanStateSetter2;
import app.screen.UserContext;

import android.graphics.Bitmap;

import q2.Z_2;

import s2.A_2$a;

public final class ComposeBlock3 implements qa.p_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ComposeBlock3(S1.j_2 first, y0_2 second, L1.f_2 third) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object j(Object composerRaw, Object changedRaw) {
        int i = this.kind;
        D1.o_2 composer = (D1.o_2) composerRaw;
        Integer changed = (Integer) changedRaw;
        switch (i) {
            case 0:
                // Kind 0 passes D1.u_2.e(385) and kind 1 passes D1.u_2.e(1); neither reads the
                // changed flags.
                int e = D1.u_2.e(385);
                ((BookReaderScreen.BookReaderHost) this.first).showBookReader((UserContext) this.second, (String) this.third, composer, e);
                return ca.D_2.a;
            case 1:
                int e_2 = D1.u_2.e(1);
                ImageCropper.CropImageView((Bitmap) this.first, (qa.l_2) this.second, (qa.a_2) this.third, composer, e_2);
                return ca.D_2.a;
            default:
                int intValue = changed;
                // As in ComposeBlock2, a flags value of 2 gives composer.C the arguments 0 and
                // false, and a value of 3 gives 1 and true.
                if (composer.C(intValue & 1, (intValue & 3) != 2)) {
                    Object cached = composer.g();
                    // Unlike the remembered state in ComposeBlock2, this listener is created only
                    // when the slot is empty, so it stays bound to the first second object it saw.
                    if (cached == D1.o_2.a_2.a) {
                        cached = new BooleanStateSetter2((y0_2) this.second, 3);
                        composer.E(cached);
                    }
                    qa.l_2 other = (qa.l_2) cached;
                    S1.j_2 modifier = Z_2.a((S1.j_2) this.first, other);
                    q2.O measurePolicy = j1.j_2.d(S1.c_2.a_2.a, true);
                    long key = composer.v();
                    // Folds the 64-bit key into an int by XORing its high half into its low half.
                    // For key 0x100000002 the shift gives 1, the XOR gives 0x100000003, and the
                    // cast keeps 3.
                    int compositeKeyHash = (int) (key ^ key >>> 32);
                    R0_2 locals = composer.A();
                    S1.j_2 materialized = S1.h_2.c(composer, modifier);
                    A_2$a factory = s2.g.a_2.b_4;
                    // When composer.t() returns null, i8.a_2.x() is called and then throw null
                    // raises a NullPointerException, so no node is emitted.
                    if (composer.t() == null) {
                        i8.a_2.x();
                        throw null;
                    }
                    // Emits a layout node and sets its policy, locals, key and modifier.
                    composer.r();
                    if (composer.m()) {
                        composer.J(factory);
                    } else {
                        composer.B();
                    }
                    // These setters run after the node is created or reused and before the
                    // content, so the node receives its measure policy, locals, key hash and
                    // modifier before its children render.
                    Q1_2.x(composer, measurePolicy, s2.g.a_2.e_4);
                    Q1_2.x(composer, locals, s2.g.a_2.d_4);
                    Q1_2.t(composer, compositeKeyHash, s2.g.a_2.f);
                    Q1_2.v(composer, s2.g.a_2.g_3);
                    Q1_2.x(composer, materialized, s2.g.a_2.c_4);
                    Integer zero = 0;
                    ((L1.f_2) this.third).j(composer, zero);
                    // Runs after the third object's content, which closes the sequence that began
                    // with composer.r(); the content call must stay between the two.
                    composer.I();
                } else {
                    composer.u();
                }
                return ca.D_2.a;
        }
    }

    /**
     * The int i is never stored; kind comes from i2.
     */
    public ComposeBlock3(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }
}
