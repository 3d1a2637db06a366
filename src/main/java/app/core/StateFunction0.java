/*
 * Zero-argument callback over a b1.m_2 state holder: kind 0 returns a fresh copy of the packed
 * value held in field x, and any other kind clears field B and returns the shared result.
 */
package app.core;

public final class StateFunction0 implements qa.a_2 {

    public final int kind;
    public final b1.m_2 stateHolder;

    /**
     * Takes the holder first and the kind second, the reverse of the other kind-based callbacks
     * here.
     */
    public StateFunction0(b1.m_2 stateHolder, int kind) {
        this.kind = kind;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object a() {
        int k = this.kind;
        switch (k) {
            case 0: {
                long raw = ((Y1.b_2) stateHolder.x.getValue()).a;
                return new Y1.b_2(raw);
            }
            default: {
                b1.m_2 state = this.stateHolder;
                state.B = false;
                return ca.D_2.a;
            }
        }
    }
}
