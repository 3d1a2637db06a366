/*
 * Callback that stores a position and a volume. When `j` is invoked with a composer and a change
 * value, it draws through `IconPainter.DrawIcon` and returns `D_2.a`.
 */
package app.audio.playback;

import qa.p_2;

import D1.o_2;

import D1.u_2;

import ca.D_2;

public final class StateUpdateAction implements p_2 {
    public final int position;
    public final float volume;

    public StateUpdateAction(float volume, int position, int flags) {
        this.position = position;
        this.volume = volume;
    }

    @Override
    public final Object j(Object composerArg, Object changed) {
        o_2 composer = (o_2) composerArg;
        ((Integer) changed).getClass();
        IconPainter.DrawIcon(this.position, this.volume, composer, u_2.e(1));
        return D_2.a;
    }
}
