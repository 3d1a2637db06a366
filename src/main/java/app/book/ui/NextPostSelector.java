/*
 * Moves to the next item or builds a list helper, depending on the kind chosen at construction.
 * Kind 0 reads the keys of the first post's extra map and sets the reader's content id to the key
 * that follows the second post's id. Any other kind builds an l1.o_2 from a list state, the
 * current item provider and third. Both results come from a single a() call.
 */
package app.book.ui;

import com.dalriza.sanatan.data.Post;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import n1.c0_2;

public final class NextPostSelector implements qa.a_2 {
    public final int kind;

    public final Object first;

    public final Object second;

    public final Object third;

    public NextPostSelector(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object a() {
        ca.D_2 unit;
        switch (this.kind) {
            case 0:
                // Moves on to the key that follows the current post's id.
                Map<String, String> mapExtra = ((Post) this.first).mapExtra();
                // Collects only the map keys, and the list is then passed through da.s_2.z0 before
                // the search.
                ArrayList arrayList = new ArrayList(mapExtra.size());
                Iterator<Map.Entry<String, String>> it = mapExtra.entrySet().iterator();
                while (it.hasNext()) {
                    arrayList.add(it.next().getKey());
                }
                List keys = da.s_2.z0(arrayList);
                // indexOf gives -1 for an unknown id, so nextIndex becomes 0 and the first key is
                // chosen. With keys [a, b, c], id b selects c, while id c gives 3, which fails the
                // bounds check and leaves the content id unchanged.
                int nextIndex = keys.indexOf(((Post) this.second).get_id()) + 1;
                if (nextIndex < keys.size()) {
                    ((BookReaderComponent) this.third).contentIdState.setValue(keys.get(nextIndex));
                }
                unit = ca.D_2.a;
                break;
            default:
                // The provider is read from the state on each call, so every l1.o_2 gets the
                // provider current at that moment.
                l1.k_2 itemProvider = (l1.k_2) ((D1.S_2) this.first).getValue();
                l1.H_2 listState = (l1.H_2) this.second;
                return new l1.o_2(listState, itemProvider, (l1.f_2) this.third, new c0_2((wa.d_2) listState.e.e.getValue(), itemProvider));
        }
        return unit;
    }
}
