/*
 * Passes one argument through one of several unrelated callbacks chosen by kind, and each one
 * casts target and the argument to its own types, so a mismatched pair fails with
 * ClassCastException. Cases update a text node's substitution and invalidate it, filter posts by
 * topic, fill a lazy column with music sections, or place children. Any kind above 6 starts a
 * coroutine over an image list. Instances keep no state beyond the two final fields.
 */
package app.dispatch;

import B1.f_2;
import B1.y_2;

import Ca.E_2;

import D2.d0_2;

import app.wallpaper.WallpaperPageState;

import app.music.ui.IndexLambda;
import app.music.ui.MusicSectionItemContent;
import app.music.ui.MusicScreen;

import app.share.ImageListContinuation;

import app.animation.U_2;

import ca.Unit;

import l1.A_2;

import q2.k0_2;

import qa.Function0;
import qa.Function1;

import ra.Intrinsics;

import com.dalriza.sanatan.data.MusicPageSection;
import com.dalriza.sanatan.data.PostWithScore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ListHandler implements Function1 {

    /**
     * Selects the case in invoke; any value other than 0 to 6 takes the default case.
     */
    public final int kind;
    /**
     * Its required type depends on kind, for example a List of children for kind 6 and a qa.p_2
     * for the default.
     */
    public final Object target;

    public ListHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                String str = ((D2.c_2) value).x;
                y_2 node = (y_2) target;
                y_2.a_2 substitution = node.U;
                if (substitution != null) {
                    // A repeated string leaves the cache untouched, yet the invalidation calls
                    // below still run.
                    if (!Intrinsics.a(str, substitution.b)) {
                        substitution.b = str;
                        f_2 cache = substitution.d;
                        if (cache != null) {
                            d0_2 style = node.L;
                            H2.n_2.a_2 resolver = node.M;
                            int overflow = node.N;
                            boolean softWrap = node.O;
                            int maxLines = node.P;
                            int minLines = node.Q;
                            cache.a = str;
                            cache.b = style;
                            cache.c = resolver;
                            cache.d = overflow;
                            cache.e = softWrap;
                            cache.f = maxLines;
                            cache.g_3 = minLines;
                            // Shifts the old s left two bits and sets bit 1, so s = 1 becomes 6.
                            cache.s = (cache.s << 2) | 2L;
                            cache.c();
                        }
                    }
                } else {
                    // Runs only while U is null: it builds the substitution and a cache from the
                    // node's current L to Q fields, then stores it on U so later calls take the
                    // update path.
                    y_2.a_2 created = new y_2.a_2(node.K, str);
                    f_2 newCache = new f_2(str, node.L, node.M, node.N, node.O, node.P, node.Q);
                    newCache.d(node.D1().i);
                    created.d = newCache;
                    node.U = created;
                }
                s2.k_2.f(node).Q();
                s2.k_2.f(node).O();
                s2.q_2.a(node);
                return Boolean.TRUE;
            }
            case 1: {
                m2.w_2 change = (m2.w_2) value;
                long position = change.c;
                // The change is consumed only when target accepts its position c.
                if (((C1.q_2) target).a(position)) {
                    change.a();
                }
                return Unit.a;
            }
            // Keeps, in input order, the posts whose topics contain the page's postId; posts with
            // null topics are dropped, and an empty input gives an empty list.
            case 2: {
                Iterable iterable = (List) value;
                Intrinsics.f(iterable, "it");
                WallpaperPageState wallpaperPageState = (WallpaperPageState) target;
                Collection arrayList = new ArrayList();
                for (Object obj : iterable) {
                    List<String> topics = ((PostWithScore) obj).getPost().getTopics();
                    if (topics != null && topics.contains(wallpaperPageState.postId)) {
                        arrayList.add(obj);
                    }
                }
                return (List) arrayList;
            }
            case 3: {
                A_2 LazyColumn = (A_2) value;
                Intrinsics.f(LazyColumn, "$this$LazyColumn");
                MusicScreen musicScreen = (MusicScreen) target;
                // Sections are read once here, so the item count and both lambdas see the same
                // list.
                List<MusicPageSection> sections = musicScreen.extra.getSections();
                int size = sections.size();
                IndexLambda indexLambda = new IndexLambda(sections);
                MusicSectionItemContent musicSectionItemContent = new MusicSectionItemContent(sections, musicScreen);
                LazyColumn.b(size, indexLambda, new L1.f_2(802480018, musicSectionItemContent, true));
                return Unit.a;
            }
            case 4:
                // The argument is only null-checked; the target callback runs with no input.
                Intrinsics.f((K.a_2) value, "it");
                ((Function0) target).invoke();
                return Unit.a;
            case 5:
                ((U_2) target).I = ((Long) value).longValue();
                return Unit.a;
            case 6: {
                k0_2.a_2 placementScope = (k0_2.a_2) value;
                List list = (ArrayList) target;
                int size2 = list.size();
                for (int i2 = 0; i2 < size2; i2++) {
                    // Every child is placed at offset 0, 0, in list order.
                    k0_2.a_2.x(placementScope, (k0_2) list.get(i2), 0, 0);
                }
                return Unit.a;
            }
            default: {
                List list2 = (List) value;
                Intrinsics.f(list2, "it");
                Ja.c_2 dispatcher = Ca.U_2.a;
                // Launches the coroutine and returns at once without waiting for it.
                C.d_2.v(E_2.a(Ja.b_2.y), null, new ImageListContinuation((qa.p_2) target, list2, null), 3);
                return Unit.a;
            }
        }
    }
}
