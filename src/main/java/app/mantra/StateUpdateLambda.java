package app.mantra;

import com.dalriza.sanatan.data.FAQItem;
import com.dalriza.sanatan.data.PostWithScore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class StateUpdateLambda implements qa.l_2 {
    public final int kind;
    public final D1.y0_2 state;

    public StateUpdateLambda(D1.y0_2 mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object c(Object obj) {
        switch (this.kind) {
            case 0:
                Iterable it = (List) obj;
                ra.l_2.f(it, "it");
                ArrayList arrayList = new ArrayList();
                for (Object obj2 : it) {
                    // The set is read from state for every element. The result holds the bare Post
                    // objects, not the scored wrappers, in input order.
                    if (((Set) this.state.getValue()).contains(((PostWithScore) obj2).getPost().get_id())) {
                        arrayList.add(obj2);
                    }
                }
                ArrayList arrayList2 = new ArrayList(da.n_2.Q(arrayList, 10));
                Iterator it_2 = arrayList.iterator();
                while (it_2.hasNext()) {
                    arrayList2.add(((PostWithScore) it_2.next()).getPost());
                }
                return arrayList2;
            case 1:
                I2.I_2 it_3 = (I2.I_2) obj;
                ra.l_2.f(it_3, "it");
                // Text of 500 characters or more is rejected and the state keeps its previous
                // value; 499 characters is still accepted.
                if (it_3.a.x.length() < 500) {
                    this.state.setValue(it_3);
                    break;
                }
                break;
            // This case and the default store any value unconditionally.
            case 2:
                FAQItem it_4 = (FAQItem) obj;
                ra.l_2.f(it_4, "it");
                this.state.setValue(it_4);
                break;
            default:
                String it_5 = (String) obj;
                ra.l_2.f(it_5, "it");
                this.state.setValue(it_5);
                break;
        }
        return ca.D_2.a;
    }
}
