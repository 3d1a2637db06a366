/*
 * Two-argument callback whose j casts its first argument to D1.o_2 and draws
 * VipScreenKt.VipCardView from the captured page, bitmap and scale. The second argument is not
 * used.
 */
package app.payment;

import app.profile.ProfileScreen;

import android.graphics.Bitmap;

import ca.D_2;

public final class BitmapScreenInvoker implements qa.p_2 {
    public final ProfileScreen page;
    public final Bitmap bitmap;
    public final float scale;

    public BitmapScreenInvoker(ProfileScreen page, Bitmap bitmap, float scale, int i) {
        this.page = page;
        this.bitmap = bitmap;
        this.scale = scale;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        D1.o_2 composer = (D1.o_2) obj;
        // The changed value comes from a fixed constant here, not from a stored flags field as in
        // the other invokers.
        int changed = D1.u_2.e(9);
        VipScreenKt.VipCardView(this.page, this.bitmap, this.scale, composer, changed);
        return D_2.a;
    }
}
