/*
 * Wraps one of two composable calls as a two-argument function, chosen by kind: the detail
 * screen's state content, or a mantra player's content. The four stored objects are cast per
 * branch, so their types must match the kind.
 */
package app.mandir;

import D1.u_2;

import app.mantra.MantraPlayer;
import app.screen.UserContext;

import ca.D_2;

import java.util.Map;

public final class SettingsLambda implements qa.p_2 {
    public final Object first;
    public final Object owner;
    public final Object second;
    public final Object third;

    /**
     * Kind 0 needs a detail screen, an action, a map and a two-argument function; any other kind
     * needs a companion, a user context and two strings.
     */
    public SettingsLambda(Object owner, Object first, Object second, Object third, int flags, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object j(Object rawComposer, Object changed) {
        int changedFlags;
        switch (kind) {
            case 0: {
                // Both branches use the fixed constant 3073 and do not read the changed argument.
                changedFlags = u_2.e(3073);
                MandirScreenKt.StateContent((MandirDetailScreen) owner, (MandirAction) first, (Map) second, (qa.p_2) third, (D1.o_2) rawComposer, changedFlags);
                return D_2.a;
            }
            default: {
                changedFlags = u_2.e(3073);
                ((MantraPlayer.Companion) owner).Content((UserContext) first, (String) second, (String) third, (D1.o_2) rawComposer, changedFlags);
                return D_2.a;
            }
        }
    }


    public final int kind;
}
