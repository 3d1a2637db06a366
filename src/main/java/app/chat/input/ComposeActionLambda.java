/*
 * Stores the arguments for one ChatIcon call and replays them when invoked with a composer and a
 * flags value. The call always sets the low bit of the changed mask, and the result is the shared
 * D_2.a value.
 */
package app.chat.input;

import D1.o_2;
import D1.u_2;

import ca.D_2;

import qa.a_2;
import qa.p_2;

public final class ComposeActionLambda implements p_2 {
    public final int icon;
    public final long color;
    public final a_2 onClick;
    public final int changed;
    public final int defaults;

    public ComposeActionLambda(int icon, long color, a_2 onClick, int changed, int defaults) {
        this.icon = icon;
        this.color = color;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object j(Object composer, Object flags) {
        o_2 composerArg = (o_2) composer;
        ((Integer) flags).getClass();
        // changed | 1 forces bit 0 on before u_2.e sees it, so a stored 6 becomes 7 and a stored 7
        // stays 7.
        ChatTextBoxKt.ChatIcon(this.icon, this.color, this.onClick, composerArg, u_2.e(this.changed | 1), this.defaults);
        return D_2.a;
    }
}
