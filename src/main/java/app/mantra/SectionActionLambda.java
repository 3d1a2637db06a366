/*
 * Composable callback that draws the god selector for a ringtone screen for kind 0 and an image
 * overlay for camera media for kind 1. Any other kind passes its values to r1.T_2.b. The composer
 * cast and int unboxing happen once before the switch, because every branch needs them.
 */
package app.mantra;

import app.camera.CameraComponent;
import app.camera.MultiMediaViewerKt;

import java.util.List;

public final class SectionActionLambda implements qa.p_2 {
    public final int kind;
    public final Object owner;
    public final Object name;
    public final ca.f_2 callback;

    /**
     * The int before kind is not stored. callback must fit the chosen branch: a one-argument
     * function, a no-argument function or a composable lambda.
     */
    public SectionActionLambda(Object obj, Object obj2, ca.f_2 coroutineScopeKey, int i, int kind) {
        this.kind = kind;
        this.owner = obj;
        this.name = obj2;
        this.callback = coroutineScopeKey;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        int i = this.kind;
        D1.o_2 composer = (D1.o_2) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                PostScreens.GodSelector((RingtoneScreen) this.owner, (String) this.name, (qa.l_2) this.callback, composer, D1.u_2.e(1));
                return ca.D_2.a;
            case 1:
                MultiMediaViewerKt.ImageViewOverlay((CameraComponent) this.owner, (List) this.name, (qa.a_2) this.callback, composer, D1.u_2.e(1));
                return ca.D_2.a;
            default:
                // This branch passes 385 to D1.u_2.e, where the others pass 1.
                r1.T_2.b((S1.j_2) this.owner, (C1.W0_2) this.name, (L1.f_2) this.callback, composer, D1.u_2.e(385));
                return ca.D_2.a;
        }
    }
}
