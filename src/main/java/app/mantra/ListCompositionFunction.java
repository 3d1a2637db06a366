/*
 * Calls MantraListKt.PostItem again with the screen, post, list type, item list and index captured
 * at construction, using the composer from j's first argument. $$changed is OR-ed with 1 before it
 * goes to D1.u_2.e. $items is kept as an Object and cast back to a List when the call is made.
 */
package app.mantra;

import app.screen.UserScreen;
import com.dalriza.sanatan.data.Post;

import java.util.List;

public final class ListCompositionFunction implements qa.p_2 {
    public final UserScreen $appState;
    public final int $index;
    public final Object $items;
    public final String $mantraListType;
    public final Post $post;
    public final int $$changed;

    public ListCompositionFunction(UserScreen userScreen, Post post, String str, List list, int i, int i2) {
        this.$appState = userScreen;
        this.$post = post;
        this.$mantraListType = str;
        this.$items = list;
        this.$$changed = i;
        this.$index = i2;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        D1.o_2 composer = (D1.o_2) obj;
        ((Integer) obj2).getClass();
        int flags = D1.u_2.e(this.$$changed | 1);
        UserScreen userScreen = this.$appState;
        Post post = this.$post;
        String str = this.$mantraListType;
        List list = (List) this.$items;
        // $index is the last argument to PostItem, after the flags, not next to the list.
        MantraListKt.PostItem(userScreen, post, str, list, composer, flags, this.$index);
        return ca.D_2.a;
    }
}
