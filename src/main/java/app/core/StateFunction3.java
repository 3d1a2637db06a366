/*
 * Three-argument callback with two unrelated branches chosen by kind. Kind 0 runs inside
 * composition: it remembers a derived state built from the first callback and an animation object
 * seeded from that state's current packed value. It also remembers an effect that animates toward
 * new values, then passes a remembered value reader to the second callback to build a modifier.
 * Any other kind clears a field on the La.b_2 held in first through its static updater, then calls
 * d(null) on it.
 */
package app.core;

import D1.M1_2;
import D1.o_2$a_2$a;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class StateFunction3 implements qa.q_2 {

    public final int kind;
    public final Object first;
    public final Object second;

    public StateFunction3(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object d(Object p1, Object p2, Object p3) {
        switch (this.kind) {
            case 0: {
                S1.j_2 modifier = (S1.j_2) p1;
                D1.o_2 composer = (D1.o_2) p2;
                ((Integer) p3).getClass();

                composer.L(759876635);
                // Each composer.g() reads the next remembered slot, so the order of these reads
                // and E() writes must stay the same across recompositions.
                Object state = composer.g();
                o_2$a_2$a EMPTY = D1.o_2.a_2.a;
                if (state == EMPTY) {
                    state = StateFactory.derivedState((qa.a_2) this.first);
                    composer.E(state);
                }
                final M1_2 painterSize = (M1_2) state;
                Object spec = composer.g();
                if (spec == EMPTY) {
                    long raw = ((Y1.b_2) painterSize.getValue()).a;
                    long converter = MagnifierAnimation.visibilityThreshold;
                    Y1.b_2 initial = new Y1.b_2(raw);
                    Y1.b_2 target = new Y1.b_2(converter);
                    // Created once and remembered: it starts from the state's current packed value
                    // and uses the threshold and converter from MagnifierAnimation.
                    spec = new b1.c_2(initial, MagnifierAnimation.converter, target, 8);
                    composer.E(spec);
                }
                b1.c_2 spec2 = (b1.c_2) spec;
                boolean changed = composer.l(spec2);
                Object effect = composer.g();
                // The effect is rebuilt only if the animation object changed, and it is launched
                // with the constant ca.D_2.a as its key.
                if (changed || effect == EMPTY) {
                    effect = new AnimateTargetEffect(painterSize, spec2, null);
                    composer.E(effect);
                }
                qa.p_2 fn = (qa.p_2) effect;
                D1.a0_2.d(composer, ca.D_2.a, fn);

                b1.m_2 animState = spec2.c;
                boolean created = composer.K(animState);
                Object lambda = composer.g();
                if (created || lambda == EMPTY) {
                    // The reader returns the animation's current value each time it is called, so
                    // the second callback reads it lazily instead of capturing it at composition.
                    lambda = new StateFunction0(animState, 0);
                    composer.E(lambda);
                }
                qa.a_2 sizeLambda = (qa.a_2) lambda;
                S1.j_2 result = (S1.j_2) ((qa.l_2) this.second).c(sizeLambda);
                composer.D();
                return result;
            }
            default: {
                Throwable throwable = (Throwable) p1;
                ca.D_2 unit = (ca.D_2) p2;
                ga.f_2 continuation = (ga.f_2) p3;
                AtomicReferenceFieldUpdater updater = La.b_2.D;
                ((La.b_2.a_2) this.second).getClass();
                La.b_2 semaphore = (La.b_2) this.first;
                // The field is cleared before d(null) runs, so d already sees it as null.
                updater.set(semaphore, null);
                semaphore.d(null);
                return ca.D_2.a;
            }
        }
    }
}
