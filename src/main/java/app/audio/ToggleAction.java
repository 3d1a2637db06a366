/*
 * Runs playRawAudio again for the stored resource id, completion callback and active flag with the
 * composer given to j. The flags are computed from the fixed value 433, and the arguments are
 * reordered to match playRawAudio.
 */
package app.audio;

public final class ToggleAction implements qa.p_2 {
    public final int resourceId;
    public final boolean active;
    public final qa.a_2 onComplete;

    public ToggleAction(int resourceId, int changed, qa.a_2 onComplete, boolean active) {
        this.resourceId = resourceId;
        this.active = active;
        this.onComplete = onComplete;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        D1.o_2 composer = (D1.o_2) obj;
        ((Number) obj2).intValue();
        int changed = D1.u_2.e(433);
        AudioPlayerKt.playRawAudio(this.resourceId, changed, composer, this.onComplete, this.active);
        return ca.D_2.a;
    }
}
