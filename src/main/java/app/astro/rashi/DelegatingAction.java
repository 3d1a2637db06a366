package app.astro.rashi;

import ca.D_2;

public final class DelegatingAction implements qa.a_2 {
    public final int kind;
    public final qa.a_2 action;

    public DelegatingAction(int kind, qa.a_2 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object a() {
        // All kinds behave the same way: they run the wrapped action, discard its result and
        // return D_2.a.
        switch (this.kind) {
            case 0:
                this.action.a();
                return D_2.a;
            case 1:
                this.action.a();
                return D_2.a;
            default:
                this.action.a();
                return D_2.a;
        }
    }
}
