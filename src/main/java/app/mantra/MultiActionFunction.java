/*
 * Sends j to one of three calls on a captured receiver, chosen by the id. 0 passes it as a
 * MusicBasePlayer to MantraPlayerKt.PreviousButton, 1 passes it to
 * AudioControlsKt.audioPlayerContent, and any other id passes it as a UserScreen to
 * ScreenFactory.Screen. The receiver must match the type its branch casts to, or j throws
 * ClassCastException.
 */
package app.mantra;

import app.audio.AudioControlsKt;
import app.screen.ScreenFactory;
import app.screen.UserScreen;

public final class MultiActionFunction implements qa.p_2 {
    public final int $r8$classId;
    public final Object $receiver;
    public final int $$changed;

    /**
     * The first int is $$changed and the second is the id. Every branch ORs $$changed with 1
     * before passing it to D1.u_2.e.
     */
    public MultiActionFunction(int i, int i2, Object obj) {
        this.$r8$classId = i2;
        this.$receiver = obj;
        this.$$changed = i;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        int i = this.$r8$classId;
        D1.o_2 composer = (D1.o_2) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                int flags = D1.u_2.e(this.$$changed | 1);
                MantraPlayerKt.PreviousButton((MusicBasePlayer) this.$receiver, composer, flags);
                return ca.D_2.a;
            case 1:
                int flags2 = D1.u_2.e(this.$$changed | 1);
                AudioControlsKt.audioPlayerContent((MusicBasePlayer) this.$receiver, composer, flags2);
                return ca.D_2.a;
            default:
                int flags3 = D1.u_2.e(this.$$changed | 1);
                ScreenFactory.Screen((UserScreen) this.$receiver, composer, flags3);
                return ca.D_2.a;
        }
    }
}
