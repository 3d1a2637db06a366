/*
 * One-argument callback whose kind picks among four jobs. Kind 0 fills a LazyRow from a state
 * list, and kind 1 fills a LazyRow from a plain list tied to a post. Kind 2 registers a listener
 * on a player inside a DisposableEffect, and any other kind adds an entry to a collection. The
 * three Object fields hold different types per kind, so the constructor arguments must match the
 * branch that will read them.
 */
package app.mantra;

import app.status.StatusRowKt;

import android.view.View;

import com.dalriza.sanatan.data.Post;

import java.util.List;

public final class LazyListBuilder implements qa.l_2 {
    public final int kind;
    public final Object list;
    public final Object callback;
    public final Object post;

    /**
     * Fixes kind to 1 and takes list, post and callback in that order, which differs from the
     * order of the general constructor.
     */
    public LazyListBuilder(List list_2, Post post, qa.l_2 function1) {
        this.kind = 1;
        this.list = list_2;
        this.post = post;
        this.callback = function1;
    }

    /**
     * General form: the arguments fill list, callback and post in that order, and i becomes kind.
     */
    public LazyListBuilder(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.list = obj;
        this.callback = obj2;
        this.post = obj3;
    }

    @Override
    public final Object c(Object obj) {
        switch (this.kind) {
            case 0:
                l1.A_2 LazyRow = (l1.A_2) obj;
                ra.l_2.f(LazyRow, "$this$LazyRow");
                D1.y0_2 state = (D1.y0_2) this.list;
                // The list is read from state once, so the item count and the content lambda see
                // the same snapshot.
                List legMantras = (List) state.getValue();
                PostScreens.IndexedItemGetter indexedItemGetter = new PostScreens.IndexedItemGetter(legMantras);
                qa.l_2 function1 = (qa.l_2) this.callback;
                String str = (String) this.post;
                // The item count is the list size. Items are looked up by index through
                // IndexedItemGetter and drawn by PostItemContent with the callback and the string.
                LazyRow.b(legMantras.size(), indexedItemGetter, new L1.f_2(802480018, new PostScreens.PostItemContent(legMantras, function1, str), true));
                return ca.D_2.a;
            case 1:
                l1.A_2 LazyRow2 = (l1.A_2) obj;
                ra.l_2.f(LazyRow2, "$this$LazyRow");
                List list = (List) this.list;
                LazyRow2.b(list.size(), new StatusRowKt.ItemAt(list), new L1.f_2(802480018, new StatusRowKt.PagerContent(list, (Post) this.post, (qa.l_2) this.callback), true));
                return ca.D_2.a;
            case 2:
                ra.l_2.f((D1.X_2) obj, "$this$DisposableEffect");
                final androidx.media3.exoplayer.c_2 c_2Var = (androidx.media3.exoplayer.c_2) this.list;
                c5.i_2 i_2Var = null;
                // With no player the listener stays null and nothing is registered.
                if (c_2Var != null) {
                    final View view = (View) this.post;
                    final qa.l_2 function12 = (qa.l_2) this.callback;
                    i_2Var = new c5.i_2(function12, view);
                    c_2Var.n.a(i_2Var);
                }
                final c5.i_2 i_2Var2 = i_2Var;
                // The returned object is built from the listener and the player, and either may be
                // null.
                return new c5.k_2(0, i_2Var2, c_2Var);
            default:
                D1.X_2 coroutineScopeKey = (D1.X_2) obj;
                d5.e_2 e_2Var = (d5.e_2) this.callback;
                Q1.o_2 o_2Var = (Q1.o_2) this.list;
                // The entry is added when this runs, and the returned P1.d_2 holds that same entry
                // and collection.
                o_2Var.add(e_2Var);
                return new P1.d_2((e5.l_2) this.post, e_2Var, o_2Var, 1);
        }
    }
}
