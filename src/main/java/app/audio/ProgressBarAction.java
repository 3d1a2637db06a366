/*
 * Runs ProgressBar again with the stored current, buffered and total positions, the click and seek
 * handlers, and the composer given to j. The flags passed are computed from the constant 1, while
 * defaultFlags is forwarded unchanged as the last argument.
 */
package app.audio;

public final class ProgressBarAction implements qa.p_2 {
    public final long current;
    public final long buffered;
    public final long total;
    public final qa.a_2 onClick;
    public final qa.l_2 onSeek;
    public final int defaultFlags;

    public ProgressBarAction(long current, long buffered, long total, qa.a_2 onClick, qa.l_2 onSeek, int changed, int defaultFlags) {
        this.current = current;
        this.buffered = buffered;
        this.total = total;
        this.onClick = onClick;
        this.onSeek = onSeek;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        D1.o_2 composer = (D1.o_2) obj;
        ((Number) obj2).intValue();
        PlayerControlsKt.ProgressBar(this.current, this.buffered, this.total, this.onClick, this.onSeek, composer, D1.u_2.e(1), this.defaultFlags);
        return ca.D_2.a;
    }
}
