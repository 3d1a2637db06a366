/*
 * Composable callback that draws PostScreens.IconLabel with the stored name, level, modifier,
 * scale, delay and completion action.
 */
package app.mantra;

public final class TimedPlaybackLambda implements qa.p_2 {
    public final String name;
    public final int level;
    public final Z1.v_2 config;
    public final float scale;
    public final long delayMillis;
    public final qa.a_2 onDone;

    /**
     * The final int parameter is not stored.
     */
    public TimedPlaybackLambda(String str, int i, Z1.v_2 modifier, float f, long j_2, qa.a_2 function0, int i_2) {
        this.name = str;
        this.level = i;
        this.config = modifier;
        this.scale = f;
        this.delayMillis = j_2;
        this.onDone = function0;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        D1.o_2 components = (D1.o_2) obj;
        ((Integer) obj2).intValue();
        // The changed flags are fixed at D1.u_2.e(196657); the incoming int is read but not
        // forwarded.
        int changed = D1.u_2.e(196657);
        qa.a_2 onDone = this.onDone;
        PostScreens.IconLabel(this.name, this.level, this.config, this.scale, this.delayMillis, onDone, components, changed);
        return ca.D_2.a;
    }
}
