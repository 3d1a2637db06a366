/*
 * Id 0 moves the player from playerProvider to another item, and any other id calls play() on the
 * MusicBasePlayer.
 */
package app.mantra;

public final class NextIndexAction implements qa.a_2 {
    public final int $r8$classId;
    public final MusicBasePlayer audioPlayer;

    public NextIndexAction(MusicBasePlayer musicBasePlayer, int i) {
        this.$r8$classId = i;
        this.audioPlayer = musicBasePlayer;
    }

    @Override
    public final Object a() {
        switch (this.$r8$classId) {
            case 0:
                // Move to the next item, wrapping around to the first one
                Y4.r_2 player = (Y4.r_2) this.audioPlayer.playerProvider.w();
                int count = player.Z().o();
                // A count of 0 is skipped, which avoids dividing by zero in the modulo. Example:
                // with o() returning 3 and U() returning 2, L receives (2 + 1) % 3 = 0.
                if (count != 0) {
                    player.L((player.U() + 1) % count);
                    break;
                }
                break;
            default:
                this.audioPlayer.play();
                break;
        }
        return ca.D_2.a;
    }
}
