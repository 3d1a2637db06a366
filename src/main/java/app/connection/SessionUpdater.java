/*
 * Rebuilds a player-backed entry on a host whenever the listener fires. It calls G, then builds a
 * value with H from the stored id, tag, player and attributes and passes it to F, then calls r.
 * Finally it passes every element of the host container's w collection to n.
 */
package app.connection;

import C0.e_2;
import C0.i_2;

import h0.j0_2;

import java.util.Iterator;

import o0.S0_2;
import o0.X0_2;
import o0.j1_2;

import q0.r_2;

public final class SessionUpdater implements S0_2.d_2 {
    public final e_2 host;
    public final String id;
    public final String tag;
    public final j1_2 player;
    public final X0_2 primaryAttributes;
    public final X0_2 fallbackAttributes;

    public SessionUpdater(e_2 host, String id, String tag, j1_2 player,
                          X0_2 primaryAttributes, X0_2 fallbackAttributes) {
        this.host = host;
        this.id = id;
        this.tag = tag;
        this.player = player;
        this.primaryAttributes = primaryAttributes;
        this.fallbackAttributes = fallbackAttributes;
    }

    @Override
    public final void a(S0_2 eventFlags) {
        e_2 host = this.host;
        // Nothing happens while host.c() returns null.
        if (host.c() != null) {
            host.G();
            X0_2 primaryAttributes = this.primaryAttributes;
            X0_2 fallbackAttributes = this.fallbackAttributes;
            host.F(host.H(this.id, this.tag, this.player, primaryAttributes, fallbackAttributes));
            host.r();
            i_2 container = host.s;
            container.getClass();
            // r_2.a() runs before the container is iterated.
            r_2.a();
            Iterator<j0_2> it = container.w.iterator();
            while (it.hasNext()) {
                j0_2 item = it.next();
                container.n(item);
            }
        }
    }
}
