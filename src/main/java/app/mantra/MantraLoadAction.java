/*
 * Holds one of two deferred actions, picked by the constructor used. Shape 0 calls
 * UserScreen.performAction with "mantra" and a BitmapLoadAction built from its screen, key, scope
 * and three holders, so that work runs only through performAction. Shape 1 copies new values into
 * a P1.b_2 holder. If the holder's registry or key differs from the new one, shape 1 also calls
 * a() on the existing entry, clears it and calls d(). The Object fields are shared between both
 * shapes.
 */
package app.mantra;

import app.screen.UserScreen;

public final class MantraLoadAction implements qa.a_2 {
    public final int $r8$classId;
    public final Object receiver;
    public final String key;
    public final Object saverOrState;
    public final Object registryOrState;
    public final Object scopeOrInputs;
    public final Object valueOrState;

    /**
     * Shape 0: receiver holds the screen, key holds the string, the three state fields hold the
     * holders, and scopeOrInputs holds the scope.
     */
    public MantraLoadAction(Ca.D_2 scope, D1.y0_2 state, D1.y0_2 state2, D1.y0_2 state3, SuggestedMantraScreen screen, String str) {
        this.$r8$classId = 0;
        this.receiver = screen;
        this.key = str;
        this.saverOrState = state;
        this.registryOrState = state2;
        this.scopeOrInputs = scope;
        this.valueOrState = state3;
    }

    @Override
    public final Object a() {
        switch (this.$r8$classId) {
            case 0: {
                D1.y0_2 state = (D1.y0_2) this.saverOrState;
                D1.y0_2 state2 = (D1.y0_2) this.registryOrState;
                D1.y0_2 state3 = (D1.y0_2) this.valueOrState;
                String str = this.key;
                Ca.D_2 scope = (Ca.D_2) this.scopeOrInputs;
                SuggestedMantraScreen screen = (SuggestedMantraScreen) this.receiver;
                UserScreen.performAction(screen, "mantra", new BitmapLoadAction(scope, state, state2, state3, screen, str), 4);
                return ca.D_2.a;
            }
            default: {
                P1.b_2 holder = (P1.b_2) this.receiver;
                P1.f_2 registry = holder.x;
                P1.f_2 newRegistry = (P1.f_2) this.registryOrState;
                // changed starts at 1 and stays 1 when the key differs; otherwise it takes
                // registryChanged. So it is 1 when the registry reference or the key changed.
                // Example: same registry with key "a" becoming "b" gives 1; same registry and
                // equal keys give 0.
                int changed = 1;
                int registryChanged;
                // The registry is compared by reference (!=), not by content.
                if (registry != newRegistry) {
                    holder.x = newRegistry;
                    registryChanged = 1;
                } else {
                    registryChanged = 0;
                }
                String oldKey = holder.y;
                String newKey = this.key;
                if (!ra.l_2.a(oldKey, newKey)) {
                    holder.y = newKey;
                } else {
                    changed = registryChanged;
                }
                // The saver, value and inputs are overwritten on every call whatever changed is;
                // only the entry handling below depends on it.
                holder.w = (P1.k_2) this.saverOrState;
                holder.z = this.valueOrState;
                holder.A = (Object[]) this.scopeOrInputs;
                // Re-register the entry when the registry or the key changed
                P1.f_2.a_2 entry = holder.B;
                // When holder.B is null, nothing runs here even if changed is 1.
                if (entry != null && changed != 0) {
                    entry.a();
                    holder.B = null;
                    holder.d();
                }
                return ca.D_2.a;
            }
        }
    }

    /**
     * Shape 1: scopeOrInputs holds the inputs array and valueOrState holds the raw value.
     */
    public MantraLoadAction(P1.b_2 holder, P1.k_2 saver, P1.f_2 registry, String str, Object value, Object[] inputs) {
        this.$r8$classId = 1;
        this.receiver = holder;
        this.saverOrState = saver;
        this.registryOrState = registry;
        this.key = str;
        this.valueOrState = value;
        this.scopeOrInputs = inputs;
    }
}
