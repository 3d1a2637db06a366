/*
 * Calls one of two functions with the captured MusicBasePlayer: id 0 calls
 * MantraPlayerKt.PlayerControlButton, and any other id calls AudioControlsKt.playPauseButton. Both
 * pass the composer from j's first argument and flags from D1.u_2.e($$changed | 1).
 */
package app.mantra;

import app.audio.AudioControlsKt;

public final class ListFunction implements qa.p_2 {
    public final int $r8$classId;
    public final MusicBasePlayer $audioPlayer;
    public final int $$changed;

    /**
     * The second parameter is $$changed and the third is the branch id, the reverse of the field
     * order.
     */
    public ListFunction(MusicBasePlayer musicBasePlayer, int i, int i2) {
        this.$r8$classId = i2;
        this.$audioPlayer = musicBasePlayer;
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
                MantraPlayerKt.PlayerControlButton(this.$audioPlayer, composer, flags);
                return ca.D_2.a;
            default:
                int flags2 = D1.u_2.e(this.$$changed | 1);
                AudioControlsKt.playPauseButton(this.$audioPlayer, composer, flags2);
                return ca.D_2.a;
        }
    }
}
