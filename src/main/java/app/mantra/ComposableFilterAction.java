/*
 * Runs one of two actions, picked by kind, against a single state holder. Kind 0 sets the state to
 * true. Any other kind reads the state as a list and returns a new list of only the entries whose
 * x.w equals "composable", in their original order.
 */
package app.mantra;

import java.util.ArrayList;
import java.util.List;

public final class ComposableFilterAction implements qa.a_2 {
    public final int kind;
    public final D1.y0_2 state;

    public ComposableFilterAction(D1.y0_2 mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.TRUE);
                return ca.D_2.a;
            default:
                // An empty list gives an empty result, and the stored list is not changed.
                Iterable backStack = (List) this.state.getValue();
                ArrayList arrayList = new ArrayList();
                for (Object obj : backStack) {
                    if (ra.l_2.a(((d5.e_2) obj).x.w, "composable")) {
                        arrayList.add(obj);
                    }
                }
                return arrayList;
        }
    }
}
