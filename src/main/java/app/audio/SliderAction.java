/*
 * Runs SlideableSlider again with the stored value, finish handler, duration and change handler
 * and the composer given to j, combining the stored flags with 1. j's second argument is read as a
 * number but not passed on.
 */
package app.audio;

public final class SliderAction implements qa.p_2 {
    public final float value;
    public final qa.a_2 onFinished;
    public final long duration;
    public final qa.l_2 onChange;
    public final int changedFlags;

    public SliderAction(float value, qa.a_2 onFinished, long duration, qa.l_2 onChange, int changedFlags) {
        this.value = value;
        this.onFinished = onFinished;
        this.duration = duration;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        D1.o_2 composer = (D1.o_2) obj;
        ((Number) obj2).intValue();
        PlayerControlsKt.SlideableSlider(this.value, this.onFinished, this.duration, this.onChange, composer, D1.u_2.e(this.changedFlags | 1));
        return ca.D_2.a;
    }
}
